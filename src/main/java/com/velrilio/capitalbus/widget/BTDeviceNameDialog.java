/*
 * Shows Bluetooth device names in a list dialog and reports the one the user taps through a
 * callback. Callers add names one at a time with setData, which keeps the list free of duplicates
 * and pushes it to the inner adapter. A tap sets a flag that the dismiss listener reads: if the
 * dialog closes with no tap, the callback gets an empty string instead.
 */
package com.velrilio.capitalbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilio.capitalbus.R;
import com.velrilio.capitalbus.callback.IRecyclerViewItemClickCallback;
import com.velrilio.capitalbus.databinding.ItemBtDeviceNameBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BTDeviceNameDialog extends Dialog implements DialogInterface.OnDismissListener {

    private final Context context;
    private final IRecyclerViewItemClickCallback callback;
    private BTDeviceNameAdapter adapter;
    private List<String> data = new ArrayList<>();
    /**
     * Never reset, so after one tap any later dismissal of this dialog sends nothing.
     */
    private boolean isBTDeviceSelected = false;

    public BTDeviceNameDialog(@NonNull Context context, IRecyclerViewItemClickCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        setContentView(R.layout.layout_bt_device_name_dialog);
        setCancelable(true);
        // The dialog listens for its own dismissal so it can report the no-selection case.
        setOnDismissListener(this);
        initView();
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new BTDeviceNameAdapter();
        recyclerView.setAdapter(adapter);
    }


    public void setData(String element) {
        data.add(element);
        // Rebuilding through a HashSet drops duplicates but loses order, so adding "A", "B", "A"
        // leaves two entries in no fixed order.
        data = new ArrayList<>(new HashSet<>(data));
        // The field now points to a new list, so the adapter must be handed the new one after each
        // rebuild.
        adapter.setData(data);
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (callback != null) {
            if (!isBTDeviceSelected) {
                // An empty string signals that the dialog closed without a device being picked.
                callback.onItemClick("");
            }
        }
    }


    private class BTDeviceNameAdapter extends RecyclerView.Adapter<BTDeviceNameAdapter.CustomViewHolder> {


        /**
         * Shadows the outer data field; inside the adapter, data always means this list.
         */
        private List<String> data = new ArrayList<>();

        private void setData(List<String> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public BTDeviceNameAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemBtDeviceNameBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bt_device_name, parent, false);
            return new CustomViewHolder(dataBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull BTDeviceNameAdapter.CustomViewHolder holder, int position) {
            holder.dataBinding.setData(data.get(position));
            // A tap reports the name but does not dismiss the dialog; the flag is set first so a
            // later dismissal does not also send the empty string.
            holder.dataBinding.getRoot().setOnClickListener(view -> {
                isBTDeviceSelected = true;
                if (callback != null) {
                    callback.onItemClick(data.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        private class CustomViewHolder extends RecyclerView.ViewHolder {

            private final ItemBtDeviceNameBinding dataBinding;

            public CustomViewHolder(@NonNull ItemBtDeviceNameBinding itemView) {
                super(itemView.getRoot());
                this.dataBinding = itemView;
            }
        }
    }
}
