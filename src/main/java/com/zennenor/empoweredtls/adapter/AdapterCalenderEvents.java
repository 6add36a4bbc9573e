/*
 * Shows one row per date, each with a weekday and day-of-month heading and a stack of event labels
 * built in code. On every bind the row's event container is emptied and refilled with one rounded,
 * coloured text view per event on that date. Label colours come from a string array resource and
 * are drawn at random on each bind, so an event's colour can change when its row is rebound.
 * dpToPixel converts the label padding from dp to pixels using the display metrics.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.utils.CommonFunctions;

import java.util.List;
import java.util.Random;

public class AdapterCalenderEvents extends RecyclerView.Adapter<AdapterCalenderEvents.MyViewHolder> {
    private Context mContext;
    private List<ModelSortedEvents> sortedEventsList;
    LayoutInflater inflater;
    /**
     * Hex colour strings parsed with Color.parseColor; only indices 0 to 2 are used, so the array
     * needs at least three valid entries.
     */
    private String[] colorHexArray;
    private Random random;

    public AdapterCalenderEvents(Context mContext, List<ModelSortedEvents> sortedEventsList) {
        this.mContext = mContext;
        this.sortedEventsList = sortedEventsList;
        colorHexArray = mContext.getResources().getStringArray(R.array.calendarColorArray);
        random = new Random();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ModelSortedEvents model = sortedEventsList.get(position);
        String date = model.getDate();
        String initDate = CommonFunctions.getDateFromDiffFormat(date, "yyyy-MM-dd", "dd");
        // The "dd" and "EEE" output patterns ask for the day of the month and the short weekday
        // name; the weekday is upper-cased for display.
        String initDay = CommonFunctions.getDateFromDiffFormat(date, "yyyy-MM-dd", "EEE");
        holder.displayDay.setText(initDay.toUpperCase());
        holder.displayDate.setText(initDate);
        // Cleared first because holders are recycled; without this, labels from a previous date
        // would stay above the new ones.
        holder.eventsLayout.removeAllViews();
//        Add the events
        for (ModelCalenderEvents eachEvent : model.getCalenderEventsArrayList()) {
//            Pick a random color index
            int index = random.nextInt(3);

//            Creating new View for Events
            AppCompatTextView appCompatTextView = new AppCompatTextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 10 dp of padding with margins of half that; on a screen with density 2.0 this gives
            // 20 px of padding and 10 px margins.
            int padding = (int) dpToPixel(10.0f);
            int margins = padding / 2;
            params.setMargins(margins, margins, margins, margins);
            appCompatTextView.setLayoutParams(params);
            appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            appCompatTextView.setPadding(padding, padding, padding, padding);
            appCompatTextView.setText(eachEvent.getTitle());
            // random.nextInt(3) picks 0, 1 or 2. Passing the same colour three times makes the
            // gradient a solid fill, and the 1 px transparent stroke adds no visible border.
            appCompatTextView.setBackgroundDrawable(new SomeDrawable(
                    Color.parseColor(colorHexArray[index]),
                    Color.parseColor(colorHexArray[index]),
                    Color.parseColor(colorHexArray[index]),
                    1, Color.TRANSPARENT, 25.0f
            ));
            appCompatTextView.setTextColor(Color.WHITE);
            holder.eventsLayout.addView(appCompatTextView);
        }
    }

    @Override
    public int getItemCount() {
        return sortedEventsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView displayDay, displayDate;
        public LinearLayout eventsLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            displayDay = itemView.findViewById(R.id.displayDay);
            displayDate = itemView.findViewById(R.id.displayDate);
            eventsLayout = itemView.findViewById(R.id.eventsLayout);
        }
    }

    /**
     * A rectangle with a bottom-to-top, three-colour gradient, a stroke and rounded corners; the
     * corner radius is in pixels, not dp.
     */
    public class SomeDrawable extends GradientDrawable {
        public SomeDrawable(int startColor, int centerColor, int endColor, int strokeWidth, int strokeColor, float cornerRadius) {
            super(Orientation.BOTTOM_TOP, new int[]{startColor, centerColor, endColor});
            setStroke(strokeWidth, strokeColor);
            setShape(RECTANGLE);
            setCornerRadius(cornerRadius);
        }
    }

    /**
     * For example, 10 dp at a display density of 3.0 returns 30.0.
     */
    public float dpToPixel(float dimensionDP) {
        Resources resources = this.mContext.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionDP, displayMetrics);
    }
}
