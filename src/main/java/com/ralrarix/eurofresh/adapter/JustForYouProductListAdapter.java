/*
 * Binds a list of specials to rows that show a title, an image, a whole-dollar amount, a save
 * label with the PLU code, and add or remove buttons. getView reuses rows through a holder stored
 * as the view tag. It then sets each view from the special at that position on every call, because
 * a recycled row still carries the previous item's state. Button taps go back by position to the
 * addToCardInterface given at construction, and refreshData swaps in a new list and redraws.
 */
package com.ralrarix.eurofresh.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.eurofresh.R;
import com.ralrarix.eurofresh.Utils.PrefUtils;
import com.ralrarix.eurofresh.Utils.Utility;
import com.ralrarix.eurofresh.fragment.JustForYouFragment;
import com.ralrarix.eurofresh.models.GetAllProductListResponse;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;

public class JustForYouProductListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater mInflater;
    /**
     * getCount throws NullPointerException if this list is null.
     */
    private ArrayList<GetAllProductListResponse.Specials> specials;

    // for redeem add to card
    JustForYouFragment.addToCardInterface addToCardInterface;

    public JustForYouProductListAdapter(Context context, ArrayList<GetAllProductListResponse.Specials> specials, JustForYouFragment.addToCardInterface addToCardInterface) {
        this.context = context;
        this.specials = specials;
        this.addToCardInterface = addToCardInterface;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so the list view asks for its
     * rows again from the new list.
     */
    public void refreshData(ArrayList<GetAllProductListResponse.Specials> specials) {
        this.specials = specials;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return specials.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the special; callers that need the item
        // read it from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_just_for_you_product, parent, false);
            holder = new viewHolder();

            holder.txtProductTitle = (TextView) convertView.findViewById(R.id.txtProductTitle);
            holder.txtProductMainTitle = (TextView) convertView.findViewById(R.id.txtProductMainTitle);
            holder.txtProductOff = (TextView) convertView.findViewById(R.id.txtProductOff);


            // Runs only when a row is first inflated, so the smaller text and 60 dp width stay
            // with the row when it is recycled. Both checks compare "GroceryDepot" with a
            // different name, so the block does not run.
            if ("GroceryDepot".equals("BuyForLess") && Utility.spanish_local.equals(PrefUtils.getPrefLocale(context))
                    || "GroceryDepot".equals("SmartSaver") && Utility.spanish_local.equals(PrefUtils.getPrefLocale(context))) {
                holder.txtProductOff.setTextSize(TypedValue.COMPLEX_UNIT_PT, 5);
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) holder.txtProductOff.getLayoutParams();
                params1.width = Utility.dpToPx(context, 60);
                holder.txtProductOff.setLayoutParams(params1);
            }

            holder.imgProduct = (ImageView) convertView.findViewById(R.id.imgProduct);
            holder.txt_btn_add_to_card = (TextView) convertView.findViewById(R.id.txt_btn_add_to_card);
            holder.txt_btn_remove_to_card = (TextView) convertView.findViewById(R.id.txt_btn_remove_to_card);

            holder.txtProductAmt = (TextView) convertView.findViewById(R.id.txtProductAmt);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        GetAllProductListResponse.Specials special = specials.get(position);

        // Redeemed specials hide both buttons. getIsRedeem must not return null, or
        // equalsIgnoreCase throws.
        if(special.getIsRedeem().equalsIgnoreCase("true")){
            holder.txt_btn_add_to_card.setVisibility(View.GONE);
            holder.txt_btn_remove_to_card.setVisibility(View.GONE);
        }else{
            holder.txt_btn_add_to_card.setVisibility(View.VISIBLE);
            holder.txt_btn_remove_to_card.setVisibility(View.VISIBLE);
        }

        if (special.getImagePath() != null && !special.getImagePath().equalsIgnoreCase("")) {
            Utility.bindImage(context, special.getImagePath(), holder.imgProduct);
        } else {
            // Cancelling matters on a recycled row: a load still pending for the previous item
            // would otherwise finish into this row's image.
            Picasso.get().cancelRequest(holder.imgProduct);
            holder.imgProduct.setImageDrawable(null);
        }

        if (special.getAmount() != null) {
            // Uses the same rounding as Utility.convertAmountToString, so "2.5" shows as "$3". A
            // null amount clears the text so a recycled row does not keep an old price.
            Double _amount = Double.parseDouble(special.getAmount());
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(0);
            format.setMinimumFractionDigits(0);
            format.setRoundingMode(RoundingMode.HALF_UP);
            holder.txtProductAmt.setText("$" + format.format(_amount));
        } else {
            holder.txtProductAmt.setText("");
        }

        // Tints the label's background green on every bind.
        setTextViewDrawableColor(context, holder.txtProductOff, R.color.app_green);

        holder.txtProductMainTitle.setText(special.getTitle());
        holder.txtProductTitle.setText(special.getTitle());

        holder.txtProductOff.setText(context.getString(R.string.SAVE) + "\n" + special.getPLUCode());

        // Any value other than "false", in any letter case, is treated as in the cart and shows
        // the remove button.
        if (special.getIsRedeem().equalsIgnoreCase("true")) {
            // A redeemed special keeps both buttons hidden, as set above.
        } else if (specials.get(position).getIsInCart().equalsIgnoreCase("false")) {
            // Not redeemed and not in the cart: only the add button shows.
            holder.txt_btn_remove_to_card.setVisibility(View.GONE);
            holder.txt_btn_add_to_card.setVisibility(View.VISIBLE);
        } else {
            // In the cart: only the remove button shows, so this row offers no second add.
            holder.txt_btn_remove_to_card.setVisibility(View.VISIBLE);
            holder.txt_btn_add_to_card.setVisibility(View.GONE);
        }

        // Listeners are set on every bind so they capture this row's current position; a recycled
        // row's old listener would otherwise report the previous item.
        holder.txt_btn_add_to_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCardInterface.addToCardProduct(position);
            }
        });

        holder.txt_btn_remove_to_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCardInterface.removeProduct(position);
            }
        });

        return convertView;
    }


    /**
     * SRC_IN keeps the background's shape and alpha but paints it in the given color. API 23 and
     * later read the color through Context.getColor, earlier versions through Resources. A view
     * with no background is left alone.
     */
    private void setTextViewDrawableColor(Context mContext, TextView textView, int color) {
        Drawable drawable = textView.getBackground();
        if (drawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                drawable.setColorFilter(new PorterDuffColorFilter(mContext.getColor(color), PorterDuff.Mode.SRC_IN));
            } else {
                drawable.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(color), PorterDuff.Mode.SRC_IN));
            }
        }
    }


    /**
     * Caches the row's views so findViewById runs only when the row is inflated.
     */
    private class viewHolder {

        TextView txtProductTitle, txtProductMainTitle, txtProductOff, txt_btn_add_to_card, txt_btn_remove_to_card, txtProductAmt;
        ImageView imgProduct;
    }

}
