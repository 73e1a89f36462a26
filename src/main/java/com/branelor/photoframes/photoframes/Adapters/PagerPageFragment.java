/*
 * Builds one page of the template grid. newInstance stores the page number and item count in the
 * fragment arguments, and onCreate and onCreateView read them back. onCreateView then builds a
 * grid of that page's templates, and a tap on a template goes to the hosting MainActivity's
 * pickTemplate.
 */
package com.branelor.photoframes.photoframes.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.photoframes.photoframes.template.TemplateHelper;
import com.branelor.photoframes.photoframes.MainActivity;
import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.database.TemplateItem;

public class PagerPageFragment extends Fragment {

    /**
     * Arguments survive fragment recreation, so the page settings are read back from them rather
     * than kept only in fields.
     */
    private static final String ARG_PAGE_NUMBER = "arg_page_number";
    private static final String ARG_COUNT_ON_PAGE = "arg_count_of_items_on_page";

    int pageNumber;
    int itemsPerPage;

    /**
     * Use this instead of the constructor, so the arguments are set before the framework calls
     * onCreate, which reads them.
     */
    static PagerPageFragment newInstance(int countOnPage, int pageNumber) {
        PagerPageFragment pageFragment = new PagerPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, pageNumber);
        args.putInt(ARG_COUNT_ON_PAGE, countOnPage);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageNumber = getArguments().getInt(ARG_PAGE_NUMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        itemsPerPage = getArguments().getInt(ARG_COUNT_ON_PAGE);
        View view = inflater.inflate(R.layout.fragment_pager, null);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_expand);

        final Context context = view.getContext();

        recyclerView.setHasFixedSize(true);
        // The grid's column count and this page's items both come from TemplateHelper, using the
        // page number and items per page read from the arguments.
        recyclerView.setLayoutManager(new GridLayoutManager(context, TemplateHelper.columnCount(context)));
        TemplateAdapter adapter = new TemplateAdapter(TemplateHelper.pageItems(context, pageNumber, itemsPerPage),
                new TemplateAdapter.TemplateClickListener() {
                    // The click casts the view's context to MainActivity, so the page must be
                    // shown inside that activity or the cast fails.
                    @Override
                    public void onTemplateClick(int position, TemplateItem templateItem) {
                        ((MainActivity)context).pickTemplate(templateItem);
                    }
                });
        recyclerView.setAdapter(adapter);



        return view;
    }
}
