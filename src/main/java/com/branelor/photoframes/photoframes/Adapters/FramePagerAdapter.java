/*
 * Pages the template grid and creates one PagerPageFragment per page. The number of cells on each
 * page is computed from the given width and height.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.branelor.photoframes.photoframes.template.TemplateHelper;

public class FramePagerAdapter extends FragmentPagerAdapter {

    private int pageCount = 1;
    private int itemsPerPage;

    public FramePagerAdapter(Context context, FragmentManager fm, float width, float height) {
        super(fm);
        itemsPerPage = TemplateHelper.gridCellCount(context, width, height);
        // With 25 templates and 9 cells per page, the division gives ceil(2.78) = 3 pages.
        pageCount = (int) Math.ceil((float)TemplateHelper.loadItems(context).size() / (float) itemsPerPage);
    }

    @Override
    public Fragment getItem(int position) {
        return PagerPageFragment.newInstance(itemsPerPage, position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public long getItemId(int position) {
        // Using the page index as the id ties each cached fragment to its page.
        return position;
    }
}
