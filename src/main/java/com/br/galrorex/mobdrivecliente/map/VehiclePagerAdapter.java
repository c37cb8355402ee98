/*
 * Shows the fare options of a ride on a ViewPager, three per page, each slot with type text, price
 * and a vehicle icon. The constructor attaches grey and selected icons to each Fare.
 * instantiateItem then fills one page and wires its three slot listeners. Each listener highlights
 * the clicked slot, records its type text, counts repeat clicks to report a double click, and
 * posts the chosen category and drivers as a sticky EventBus event. setPrimaryItem keeps the shown
 * page's slots in the fields so setEnable can lock or unlock them, and getFareSelected maps the
 * recorded type text back to a Fare.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the fare list it is given rather than a copy, so pages read the list's current contents
 * when they are built or clicked.
 */
public class VehiclePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<Fare> vehiclesList;
    /**
     * These hold the slots of the page shown (setPrimaryItem), so setEnable acts only on that page.
     */
    private ViewGroup layout1, layout2, layout3;
    /**
     * Click handlers call this without a null check, so a non-null listener is required.
     */
    private OnDoubleClickListener listener;
    /**
     * Type text of the slot clicked last. It stays null until the first click, and getFareSelected
     * matches against it.
     */
    private String typeSelected;
    private double valueSelected;
    /**
     * count and type track repeat clicks. type is the index of the fare clicked last.
     */
    private int count = 0;
    private String type = "";
    /**
     * When true, every slot's price view is hidden, but the price text is still set.
     */
    private boolean hidePayment;

    public interface OnDoubleClickListener {
        void onDoubleClick(int pos);
    }

    /**
     * A null list is accepted here and makes getCount return 0. Otherwise each Fare is changed in
     * place by getting its two icons.
     */
    VehiclePagerAdapter(Context context, List<Fare> fare, OnDoubleClickListener listener, boolean hidePayment) {
        this.context = context;
        this.vehiclesList = fare;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.hidePayment = hidePayment;
        if (fare != null) {
            for (Fare fareObj : fare) {
                addDrawableToFare(fareObj);
            }
        }
    }

    boolean first = true;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is attached by container.addView below and detached in destroyItem.
        final View itemView = mLayoutInflater.inflate(R.layout.item_vehicle_map, null);
        // each page shows up to three vehicles
        final int layoutSize = 3;
        // Index of this page's first fare. For example, page 2 gives pos 6 and shows fares 6, 7
        // and 8 if they exist.
        int pos = layoutSize * position;
        // Uses the default locale, so the decimal separator follows the device. For example, 12.5
        // prints as 12.50 or 12,50.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        View line1, line2;
        line1 = itemView.findViewById(R.id.view_line1);
        line2 = itemView.findViewById(R.id.view_line2);


        // Separators depend on the size of the whole list, not on this page. One fare hides both
        // lines, two hide only the second, and three or more keep both on every page.
        if (vehiclesList.size() == 1) {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else if (vehiclesList.size() == 2) {
            line2.setVisibility(View.GONE);
        }


        layout1 = itemView.findViewById(R.id.item_vehice_layout1);
        ImageView vHImage1 = itemView.findViewById(R.id.item_vehice_img1);
        TextView vHType1 = itemView.findViewById(R.id.item_vehice_type1);
        TextView vHValue1 = itemView.findViewById(R.id.item_vehice_value1);
        if (hidePayment) {
            vHValue1.setVisibility(View.GONE);
        }
        // A slot with no fare behind it is hidden. For example, 4 fares leave page 1 with only its
        // first slot (index 3).
        if (vehiclesList.size() > 0 + pos) {
            vHType1.setText(vehiclesList.get(0 + pos).getType());
            vHValue1.setText("R$ " + decimalFormat.format(vehiclesList.get(0 + pos).getPrice()));
            // Sets the grey icon. The selected icon appears only after a click.
            setTypeImage(vHImage1, vehiclesList.get(0 + pos).getCategory());
        } else {
            layout1.setVisibility(View.GONE);
        }

        layout2 = itemView.findViewById(R.id.item_vehice_layout2);
        ImageView vHImage2 = itemView.findViewById(R.id.item_vehice_img2);
        TextView vHType2 = itemView.findViewById(R.id.item_vehice_type2);
        TextView vHValue2 = itemView.findViewById(R.id.item_vehice_value2);
        if (hidePayment) {
            vHValue2.setVisibility(View.GONE);
        }

        if (vehiclesList.size() > 1 + pos) {
            vHType2.setText(vehiclesList.get(1 + pos).getType());
            vHValue2.setText("R$ " + decimalFormat.format(vehiclesList.get(1 + pos).getPrice()));
            setTypeImage(vHImage2, vehiclesList.get(1 + pos).getCategory());
        } else {
            layout2.setVisibility(View.GONE);
        }

        layout3 = itemView.findViewById(R.id.item_vehice_layout3);
        ImageView vHImage3 = itemView.findViewById(R.id.item_vehice_img3);
        TextView vHType3 = itemView.findViewById(R.id.item_vehice_type3);
        TextView vHValue3 = itemView.findViewById(R.id.item_vehice_value3);
        if (hidePayment) {
            vHValue3.setVisibility(View.GONE);
        }

        if (vehiclesList.size() > 2 + pos) {
            vHType3.setText(vehiclesList.get(2 + pos).getType());
            vHValue3.setText("R$ " + decimalFormat.format(vehiclesList.get(2 + pos).getPrice()));
            setTypeImage(vHImage3, vehiclesList.get(2 + pos).getCategory());
        } else {
            layout3.setVisibility(View.GONE);
        }

        // Only one slot per page looks selected at a time: the clicked slot gets its selected icon
        // and orange text, and the other two go grey.
        layout1.setOnClickListener(v -> {
            if (vehiclesList.size() > 0 + pos)
                vHImage1.setImageDrawable(vehiclesList.get(0 + pos).getSelectedIcon());
            if (vehiclesList.size() > 1 + pos)
                vHImage2.setImageDrawable(vehiclesList.get(1 + pos).getGreyIcon());
            if (vehiclesList.size() > 2 + pos)
                vHImage3.setImageDrawable(vehiclesList.get(2 + pos).getGreyIcon());
            vHType1.setTextColor(context.getResources().getColor(R.color.mobOrangeDark));
            vHType2.setTextColor(context.getResources().getColor(R.color.materialGray));
            vHType3.setTextColor(context.getResources().getColor(R.color.materialGray));
            // Stored as displayed text, so getFareSelected later finds the fare by comparing
            // getType values.
            typeSelected = vHType1.getText().toString();
            // a second click on the same fare counts as a double click
            if (!type.equals(String.valueOf(0 + pos))) {
                count = 0;
                type = String.valueOf(0 + pos);
            }
            // Trace: a first click on fare 0 sets type to "0" and count to 1. A second click makes
            // count 2, resets it to 1 and fires the callback, so every further click on the same
            // fare fires again.
            count++;
            if (count >= 2) {
                count = 1;
                // Passes pos, the index of the page's first fare, whichever slot was clicked.
                listener.onDoubleClick(pos);
            }

            if (vehiclesList.size() > 0 + pos) {
                // Sticky posting keeps the latest selection on the bus, so subscribers that
                // register later still receive it.
                EventBus.getDefault().postSticky(new PassSelectedCategory(vehiclesList.get(0 + pos).getCategory().toLowerCase(), vehiclesList.get(0 + pos).getDrivers()));
            }
        });

        // Same steps as the first slot, with the fare at pos + 1 as the selected one.
        layout2.setOnClickListener(v -> {
            if (vehiclesList.size() > 0 + pos)
                vHImage1.setImageDrawable(vehiclesList.get(0 + pos).getGreyIcon());
            if (vehiclesList.size() > 1 + pos)
                vHImage2.setImageDrawable(vehiclesList.get(1 + pos).getSelectedIcon());
            if (vehiclesList.size() > 2 + pos)
                vHImage3.setImageDrawable(vehiclesList.get(2 + pos).getGreyIcon());
            vHType2.setTextColor(context.getResources().getColor(R.color.mobOrangeDark));
            vHType1.setTextColor(context.getResources().getColor(R.color.materialGray));
            vHType3.setTextColor(context.getResources().getColor(R.color.materialGray));
            typeSelected = vHType2.getText().toString();
            if (!type.equals(String.valueOf(1 + pos))) {
                count = 0;
                type = String.valueOf(1 + pos);
            }
            count++;
            if (count >= 2) {
                count = 1;
                listener.onDoubleClick(pos);
            }

            if (vehiclesList.size() > 1 + pos) {
                EventBus.getDefault().postSticky(new PassSelectedCategory(vehiclesList.get(1 + pos).getCategory().toLowerCase(), vehiclesList.get(1 + pos).getDrivers()));
            }
        });

        // Same steps as the first slot, with the fare at pos + 2. This slot also sets clickability
        // from the progress state.
        layout3.setOnClickListener(v -> {
            if (vehiclesList.size() > 0 + pos)
                vHImage1.setImageDrawable(vehiclesList.get(0 + pos).getGreyIcon());
            if (vehiclesList.size() > 1 + pos)
                vHImage2.setImageDrawable(vehiclesList.get(1 + pos).getGreyIcon());
            if (vehiclesList.size() > 2 + pos)
                vHImage3.setImageDrawable(vehiclesList.get(2 + pos).getSelectedIcon());
            vHType3.setTextColor(context.getResources().getColor(R.color.mobOrangeDark));
            vHType1.setTextColor(context.getResources().getColor(R.color.materialGray));
            vHType2.setTextColor(context.getResources().getColor(R.color.materialGray));
            typeSelected = vHType3.getText().toString();

            if (!type.equals(String.valueOf(2 + pos))) {
                count = 0;
                type = String.valueOf(2 + pos);
            }
            count++;
            if (count >= 2) {

                count = 1;
                listener.onDoubleClick(pos);
            }

            // While progress is shown, this page's three slots stop taking clicks. They take
            // clicks again when progress is hidden (setEnable).
            if (!TipoUberClienteApplication.mobUtils.isHideProgress()) {
                // These are the fields, not this page's locals. setPrimaryItem points them at the
                // page currently shown.
                layout1.setClickable(false);
                layout2.setClickable(false);
                layout3.setClickable(false);
            } else {
                layout1.setClickable(true);
                layout2.setClickable(true);
                layout3.setClickable(true);
            }

            if (vehiclesList.size() > 2 + pos) {
                EventBus.getDefault().postSticky(new PassSelectedCategory(vehiclesList.get(2 + pos).getCategory().toLowerCase(), vehiclesList.get(2 + pos).getDrivers()));
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this with the visible page, which overrides the fields that
        // instantiateItem last set to the newest inflated page, often an off-screen neighbour.
        layout1 = ((View) object).findViewById(R.id.item_vehice_layout1);
        layout2 = ((View) object).findViewById(R.id.item_vehice_layout2);
        layout3 = ((View) object).findViewById(R.id.item_vehice_layout3);
    }

    /**
     * Acts only on the layouts of the page shown. It does nothing before any page exists.
     */
    public void setEnable(boolean isEnable) {
        // Enabling also makes slots clickable again, undoing the lock that a third-slot click
        // applies while progress shows.
        if (isEnable) {
            if (layout1 != null) {
                layout1.setClickable(true);
                layout1.setEnabled(true);
            }
            if (layout2 != null) {
                layout2.setClickable(true);
                layout2.setEnabled(true);
            }
            if (layout3 != null) {
                layout3.setClickable(true);
                layout3.setEnabled(true);
            }
        } else {
            if (layout1 != null) {
                layout1.setClickable(false);
                layout1.setEnabled(false);
            }
            if (layout2 != null) {
                layout2.setClickable(false);
                layout2.setEnabled(false);
            }
            if (layout3 != null) {
                layout3.setClickable(false);
                layout3.setEnabled(false);
            }
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are not reused; instantiateItem inflates a fresh page each time.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (vehiclesList != null) {
            // number of pages of three vehicles, at least one
            int layoutNum = 1;
            // Trace for 7 fares: 3 < 7 gives 2, 6 < 7 gives 3, 9 is not below 7, so there are 3
            // pages. An empty list still yields one page, with all slots hidden.
            while ((layoutNum * 3) < vehiclesList.size()) {
                layoutNum++;
            }
            return layoutNum;
        } else {
            // A null list gives an empty pager.
            return 0;
        }
    }

    public String getTypeSelected() {
        return typeSelected;
    }

    public double getValueSelected() {
        return valueSelected;
    }

    Fare getFareSelected() {
        Fare selected = null;
        // Scans the whole list, so if several fares share the type text, the last one wins. Before
        // any click it returns null.
        for (int i = 0; i < vehiclesList.size(); i++) {
            if (vehiclesList.get(i).getType().equals(typeSelected)) {
                selected = vehiclesList.get(i);
            }
        }
        return selected;
    }

    private void setTypeImage(ImageView image, String type) {
        // Lowercased, so the category match ignores case. Unknown categories fall back to the
        // common icon, and mototaxi and women reuse the moto and vip grey icons.
        switch (type.toLowerCase()) {
            case "common":
                image.setImageResource(R.drawable.grey_comum);
                break;
            case "moto":
                image.setImageResource(R.drawable.grey_moto);
                break;
            case "vip":
                image.setImageResource(R.drawable.grey_vip);
                break;
            case "truck":
                image.setImageResource(R.drawable.grey_truck);
                break;
            case "mototaxi":
                image.setImageResource(R.drawable.grey_moto);
                break;
            case "taxi":
                image.setImageResource(R.drawable.grey_taxi);
                break;
            case "women":
                image.setImageResource(R.drawable.grey_vip);
                break;
            default:
                image.setImageResource(R.drawable.grey_comum);
        }
    }

    private void addDrawableToFare(Fare f) {
        // Each fare gets a separate Drawable pair from getDrawable, which the click handlers swap
        // between. Unknown categories get the common pair.
        switch (f.getCategory().toLowerCase()) {
            case "common":
                f.setGreyIcon(context.getDrawable(R.drawable.grey_comum));
                f.setSelectedIcon(context.getDrawable(R.drawable.comum_selected));
                break;
            case "moto":
                f.setGreyIcon(context.getDrawable(R.drawable.grey_moto));
                f.setSelectedIcon(context.getDrawable(R.drawable.moto_selected));
                break;
            case "vip":
                f.setGreyIcon(context.getDrawable(R.drawable.grey_vip));
                f.setSelectedIcon(context.getDrawable(R.drawable.vip_selected));
                break;
            case "truck":
                f.setGreyIcon(context.getDrawable(R.drawable.grey_truck));
                f.setSelectedIcon(context.getDrawable(R.drawable.truck_selected));
                break;
            case "mototaxi":
                f.setGreyIcon(context.getDrawable(R.drawable.grey_moto));
                f.setSelectedIcon(context.getDrawable(R.drawable.moto_selected));
                break;
            case "taxi":
                f.setGreyIcon(context.getDrawable(R.drawable.grey_taxi));
                f.setSelectedIcon(context.getDrawable(R.drawable.taxi_selected));
                break;
            case "women":
                f.setGreyIcon(context.getDrawable(R.drawable.grey_vip));
                f.setSelectedIcon(context.getDrawable(R.drawable.elas_selected));
                break;
            default:
                f.setGreyIcon(context.getDrawable(R.drawable.grey_comum));
                f.setSelectedIcon(context.getDrawable(R.drawable.comum_selected));
        }
    }

}
