/*
 * Shows the share platforms as a grid in a bottom sheet and reports the tapped one to a listener.
 * newInstance puts the platforms into the fragment arguments under "data", onCreate reads them
 * back into shareItems, onCreateView inflates the layout and makes cancel dismiss the sheet, and
 * onViewCreated sizes the grid and binds the adapter. A tap dismisses the sheet and then hands the
 * item at that position to the listener from setOnShareListener, if one is set. The listener is
 * held only in a field, so it must be set on the same instance that is shown.
 */
package com.Dornemex.Express.module.jiguang;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareBoard extends BottomSheetDialogFragment {
    RecyclerView recyclerView;
    TextView cancelView;

    ArrayList<SharePlatform> shareItems;

    private OnShareItemListener shareListener;

    /**
     * Binds each SharePlatform to one grid cell, taking the icon from getIconRes and the name from
     * getLabel.
     */
    BaseQuickAdapter<SharePlatform, BaseViewHolder> adapter = new BaseQuickAdapter<SharePlatform, BaseViewHolder>(R.layout.layout_share_item) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, SharePlatform item) {
            holder.setImageResource(R.id.ivIcon, item.getIconRes())
                    .setText(R.id.tvName, item.getLabel());
        }
    };

    /**
     * The array is copied into an ArrayList because a Bundle stores it as one Serializable, so
     * SharePlatform must be serializable too. A null array throws here.
     */
    public static ShareBoard newInstance(SharePlatform[] items) {
        ArrayList<SharePlatform> itemsList = new ArrayList<>(Arrays.asList(items));

        ShareBoard fragment = new ShareBoard();

        Bundle args = new Bundle();
        args.putSerializable("data", itemsList);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * DialogFragment.show(transaction, tag) adds the fragment and commits the given transaction,
     * so the caller must pass a transaction that has not been committed yet; the tag is an empty
     * string.
     */
    public void showBoard(@NonNull FragmentTransaction transaction) {
        super.show(transaction, "");
    }

    public void setOnShareListener(OnShareItemListener listener) {
        shareListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The "data" key and the ArrayList type must match what newInstance stores; the cast
            // is unchecked.
            shareItems = (ArrayList<SharePlatform>) getArguments().getSerializable("data");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain BottomSheetDialog hosts the view returned by onCreateView, which makes the
        // content slide up from the bottom.
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_layout, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        cancelView = rootView.findViewById(R.id.tvCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The span count is the item count capped at 4: three platforms give one row of 3 columns,
        // and six platforms give 4 columns over two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), Math.min(shareItems.size(), 4));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(shareItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The sheet is dismissed before the listener runs. The position indexes
                // shareItems, the same list handed to the adapter above, so it points at the
                // tapped platform.
                dismiss();

                if (shareListener != null) {
                    shareListener.onShareItemSelected(shareItems.get(position));
                }
            }
        });
    }

    /**
     * Receives the SharePlatform object the user tapped, not its position.
     */
    public interface OnShareItemListener {
        void onShareItemSelected(SharePlatform item);
    }

    /**
     * Told which platform was picked on the board.
     */
    public interface SelectCallback {
        void selected(EPlatform type);
    }
}
