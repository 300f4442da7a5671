package com.dormevex.mychatrapp.common_screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormevex.mychatrapp.R;

import java.util.ArrayList;

/**
 * The {@link SelectionListDialogFragment} dialog fragment shows list of data for selection.
 */
public class SelectionListDialogFragment extends DialogFragment {

    public static final String TITLE_DATA_KEY = "TITLE_DATA_KEY";
    public static final String LIST_DATA_KEY = "LIST_DATA_KEY";

    /**
     * Recycler view for list items
     */
    @BindView(R.id.dialogDataList)
    RecyclerView mDialogDataList;

    /**
     * Linear layout to show data list dialog title
     */
    @BindView(R.id.dialogTitleLayout)
    LinearLayout dialogTitleLayout;

    /**
     * Dialog title
     */
    @BindView(R.id.dialogTitleTextView)
    TextView dialogTitleTextView;

    private String dialogTitle;

    private ArrayList<String> listData;

    private DataListSelectionListener dataListSelectionListener;

    private ListDataInfoAdapter mListDataInfoAdapter;

    public SelectionListDialogFragment() {
    }

    /**
     * Initialize dialog fragment with the given parameters.
     *
     * @param title        - dialog title.
     * @param itemDataList - list of string items for selection.
     * @return A new instance of fragment {@link SelectionListDialogFragment}.
     */
    public static SelectionListDialogFragment newInstance(String title, ArrayList<String> itemDataList) {
        // The title and list are passed in arguments so that a recreated fragment can rebuild
        // them.
        SelectionListDialogFragment fragment = new SelectionListDialogFragment();

        Bundle args = new Bundle();
        args.putString(TITLE_DATA_KEY, title);
        args.putStringArrayList(LIST_DATA_KEY, itemDataList);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogTitle = bundle.getString(TITLE_DATA_KEY);
            listData = bundle.getStringArrayList(LIST_DATA_KEY);
            // The arguments are cleared after reading. A fragment recreated from saved state then
            // restores the title and list from its saved instance state.
            setArguments(null);
        }
        if (savedInstanceState != null) {
            dialogTitle = savedInstanceState.getString(TITLE_DATA_KEY);
            listData = savedInstanceState.getStringArrayList(LIST_DATA_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE_DATA_KEY, dialogTitle);
        outState.putStringArrayList(LIST_DATA_KEY, listData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selection_list_dialog, container, false);
        ButterKnife.bind(this, view);

        initUI();

        return view;
    }

    private void initUI() {
        // A null or empty title hides the whole title row.
        if (TextUtils.isEmpty(dialogTitle)) {
            dialogTitleLayout.setVisibility(View.GONE);
        } else {
            dialogTitleLayout.setVisibility(View.VISIBLE);
            dialogTitleTextView.setText(dialogTitle);
        }

        mDialogDataList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListDataInfoAdapter = new ListDataInfoAdapter();
        // A null list is allowed, and getItemCount reports 0 for it.
        mListDataInfoAdapter.setDataList(listData);
        mDialogDataList.setAdapter(mListDataInfoAdapter);
    }

    /**
     * Callback for events from dialog list items.
     */
    public interface DataListSelectionListener {
        /**
         * Dialog list item was clicked.
         *
         * @param dataItem dialog selected item.
         */
        void onDataListSelectionListener(String dataItem);
    }

    /**
     * Callback for events from inner list onItemClickListener.
     *
     * @param dataListSelectionListener callback with selected data item.
     */
    public void setDataListSelectionListener(DataListSelectionListener dataListSelectionListener) {
        this.dataListSelectionListener = dataListSelectionListener;
    }

    /**
     * Dialog fragment list adapter for showing and handling item click
     */
    public class ListDataInfoAdapter extends RecyclerView.Adapter<ListDataInfoAdapter.ViewHolder> {
        private ArrayList<String> dataList;

        void setDataList(ArrayList<String> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_list_item_layout, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The position captured here is reused in the click handler below, which assumes the
            // list does not change while the dialog is shown.
            holder.textView.setText(dataList.get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog always dismisses on a click, even when no listener is set.
                    if (dataListSelectionListener != null)
                        dataListSelectionListener.onDataListSelectionListener(dataList.get(position));
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, not an error.
            return dataList == null ? 0 : dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            ViewHolder(View view) {
                super(view);

                textView = view.findViewById(R.id.dataListItemTextView);
            }
        }
    }
}
