/*
 * Binds a list of saved addresses to rows on the address-management screen and routes each row's
 * buttons back to that screen. Each row shows the name, the phone and a one-line address. Edit
 * opens AddAddressActivity with the address fields as extras, delete passes the address id and row
 * position to the activity's delete_popup, and the checkbox marks the default address. The
 * selectedCheckBox field is shared by all rows so that checking one row unchecks the previous one,
 * and the activity is told through setDefaultAddress. In pick mode, tapping a row returns that
 * address to the caller and closes the activity.
 */
package com.welvozo.car98.ui.home.address;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvozo.car98.R;
import com.welvozo.car98.bean.resp.AddressListBean;
import com.welvozo.car98.ui.home.AddAddressActivity;
import com.welvozo.car98.ui.home.AddressManageActivity;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    public AddressManageActivity activity;
    private List<AddressListBean.DataBean.ListBean> addresses;
    private final boolean pickMode;
    /**
     * The checkbox now showing the default address. It is set when a row with is_default "yes" is
     * bound or when the user checks a row, so that the next check can clear it.
     */
    private AppCompatCheckBox selectedCheckBox = null;

    /**
     * data may be null, in which case getItemCount reports 0 and no rows are bound.
     */
    public AddressAdapter(AddressManageActivity activity, List<AddressListBean.DataBean.ListBean> data,boolean pickMode) {
        this.activity = activity;
        addresses = data;
        this.pickMode = pickMode;
    }

    @Override
    public int getItemCount() {
        if (addresses != null) {
            return addresses.size();
        }
        return 0;
    }

    /**
     * The adapter keeps the given list itself and redraws every row, so any later change to that
     * list shows on the next bind.
     */
    public void setData(List<AddressListBean.DataBean.ListBean> addresses){
        this.addresses=addresses;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {

        // Guards against a null or empty list, which would otherwise fail on get(position).
        if (addresses == null || addresses.size() < 1) {
            return;
        }


            holder.nameView.setText(addresses.get(position).getName());
            holder.phoneView.setText(addresses.get(position).getPhone());
            // Province, city, region and details are joined by single spaces into one line, for
            // example "P C R 12 Main Rd".
            holder.addressView.setText(addresses.get(position).getProvince_name()+" "+addresses.get(position).getCity_name()+" "+addresses.get(position).getRegion_name()+" "+addresses.get(position).getDetails());

            holder.editView.setOnClickListener(v -> {

                Intent intent = new Intent(activity, AddAddressActivity.class);
                intent.putExtra("name", addresses.get(position).getName());
                intent.putExtra("PHONE", addresses.get(position).getPhone());
                // ADDRESS carries the three region names and IDS the matching three ids, each
                // joined by one space (for example "11 1101 110105"). The free-text details travel
                // separately under ADDRESS_DETAIL.
                intent.putExtra("ADDRESS", addresses.get(position).getProvince_name()+" "+addresses.get(position).getCity_name()+" "+addresses.get(position).getRegion_name());
                intent.putExtra("IDS", addresses.get(position).getProvince_id()+" "+addresses.get(position).getCity_id()+" "+addresses.get(position).getRegion_id());
                intent.putExtra("ADDRESS_DETAIL",addresses.get(position).getDetails());
                intent.putExtra("USER_ADDRESS_ID", addresses.get(position).getUser_address_id());
                activity.startActivity(intent);

            });
            holder.deleteView.setOnClickListener(v -> {
                // Passes the holder's current layout position, not the bound position, so the
                // activity can remove the row where it now sits.
                activity.delete_popup(addresses.get(position).getUser_address_id(), holder.getLayoutPosition());

            });
            // A recycled holder still carries the listener of the row it showed before.
            holder.defaultCheckBox.setOnCheckedChangeListener(null);
            // Only the exact string "yes" marks the default; any other value leaves the box
            // unchecked.
            if (addresses.get(position).getIs_default().equals("yes")) {

                holder.defaultCheckBox.setChecked(true);
                selectedCheckBox = holder.defaultCheckBox;
            } else {
                holder.defaultCheckBox.setChecked(false);
            }
            holder.defaultCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    // Unchecking the old box fires its own listener with isChecked false, which
                    // this branch ignores, so only the newly checked row calls setDefaultAddress.
                    // Unchecking a box by hand sends nothing.
                    if (selectedCheckBox != null) {
                        selectedCheckBox.setChecked(false);
                    }
                    holder.defaultCheckBox.setChecked(true);
                    activity.setDefaultAddress(addresses.get(position).getUser_address_id());
                    selectedCheckBox = holder.defaultCheckBox;
                }
            });
        // pickMode is final, so holders built in one mode never carry a select listener from the
        // other.
        if (pickMode){
            holder.selectView.setOnClickListener(v -> {
                AddressListBean.DataBean.ListBean data = addresses.get(position);
                // hand the chosen address back to the caller as JSON
                String json = new Gson().toJson(data);
                Intent intent = new Intent();
                intent.putExtra("bean",json);
                // The caller reads the JSON from the "bean" extra; result code 111 is what it must
                // match on.
                activity.setResult(111,intent);
                activity.finish();
            });
        }
        }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(activity).inflate(R.layout.address_item, null);


        return new AddressViewHolder(v);
    }

    /**
     * Looks up each row's views once, so binding does not search the row layout again. selectView
     * is the row container with id item1, which is the tap target in pick mode.
     */
    public class AddressViewHolder
            extends RecyclerView.ViewHolder {
        TextView addressView;
        TextView deleteView;
        TextView phoneView, nameView, editView, remarkView;
        AppCompatCheckBox defaultCheckBox;

        RelativeLayout selectView;

        RelativeLayout footerView;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);


            nameView = itemView.findViewById(R.id.nameView);
            phoneView = itemView.findViewById(R.id.phoneView);
            addressView = itemView.findViewById(R.id.addressView);
            editView = itemView.findViewById(R.id.editView);
            deleteView = itemView.findViewById(R.id.deleteView);
            defaultCheckBox = itemView.findViewById(R.id.defaultCheckBox);
            remarkView= itemView.findViewById(R.id.remarkView);

            selectView = itemView.findViewById(R.id.item1);

            footerView = itemView.findViewById(R.id.footerview);

        }
    }
}
