/*
 * Backs a grid of upgrade images with the upgrades that were unbought when the adapter was built;
 * a bought upgrade leaves the grid only when a new adapter is made. Each image's tap looks up the
 * fragment in R.id.container, which must then be an UpgradesFragment, and passes it that upgrade.
 */
package com.ko.taxirealclicker.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ko.taxirealclicker.R;
import com.ko.taxirealclicker.fragment.UpgradesFragment;
import com.ko.taxirealclicker.model.clicker.Game;

import java.util.List;

/**
 * The upgrades grid: one image for each upgrade not yet bought, made when the adapter is. A tap
 * opens that upgrade in the shown UpgradesFragment's checkout.
 */
public final class ImageAdapter extends BaseAdapter {
    private final Context mContext;
    private final int mPadding;
    /**
     * A fresh list from getAvailable, in upgrade-id order.
     */
    private final List<Game.UpgradeManager.Upgrade> mUpgrades = Game.UpgradeManager.getAvailable();

    /**
     * padding: the space, in pixels, around each image.
     */
    public ImageAdapter(Context context, int padding) {
        mContext = context;
        mPadding = padding;
    }

    @Override
    public int getCount() {
        return mUpgrades.size();
    }

    @Override
    public Object getItem(int position) {
        return mUpgrades.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the upgrade's index in Game's table, so it stays the same whatever is filtered
        // out.
        return mUpgrades.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Game.UpgradeManager.Upgrade up = mUpgrades.get(position);
        // A recycled view gets its padding, image and listener set again, so it never keeps an
        // earlier upgrade's click.
        ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        imageView.setPadding(mPadding, mPadding, mPadding, mPadding);
        imageView.setImageResource(up.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UpgradesFragment) ((FragmentActivity) mContext).getSupportFragmentManager()
                        .findFragmentById(R.id.container)).upgradeClick(up);
            }
        });
        return imageView;
    }
}
