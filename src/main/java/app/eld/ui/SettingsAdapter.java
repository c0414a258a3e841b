/*
 * Builds the settings menu. The constructor adds options 0 through 5, each a LineItemVO wrapping
 * an integer, and then lets the selected hardware strategy append more. onBindViewHolder maps that
 * integer to a title and icon, and attaches a SettingClickListener that reports the integer back
 * through the EventCallback. The integer also serves as the view type, so a row is only ever
 * recycled for the same option.
 */
package app.eld.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.EventCallback;
import app.locator.HardwareStrategySelector;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter {
    public EventCallback listener;
    public List<LineItemVO> settings;

    public SettingsAdapter(EventCallback listener) {
        settings = new ArrayList<>();
        this.listener = listener;
        settings.add(new LineItemVO(0));
        settings.add(new LineItemVO(1));
        settings.add(new LineItemVO(2));
        settings.add(new LineItemVO(3));
        settings.add(new LineItemVO(4));
        settings.add(new LineItemVO(5));
        // The hardware strategy adds to this same list; bound rows have titles and icons only for
        // values 0 through 6.
        HardwareStrategySelector.selectStrategy().addSettingsOptions(settings);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingViewHolder(ViewInflater.inflate(parent, R.layout.item_select_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder cast = (SettingViewHolder) holder;
        LineItemVO item = cast.adapter.settings.get(position);
        Context context = cast.itemView.getContext();
        // Fallbacks kept when the value matches no case: an empty title and no icon.
        String title = "";
        Drawable icon = null;
        Resources r = context.getResources();

        // item.object must be an Integer; the cast unboxes it and fails for any other type.
        switch ((int) (item.object)) {
            case 0:
                title = context.getString(R.string.my_profile);
                icon = r.getDrawable(R.drawable.ic_my_profile, null);
                break;
            case 1:
                title = context.getString(R.string.use_terms);
                icon = r.getDrawable(R.drawable.ic_use_terms, null);
                break;
            case 2:
                title = context.getString(R.string.privacy_police);
                // Privacy reuses the terms icon.
                icon = r.getDrawable(R.drawable.ic_use_terms, null);
                break;
            case 3:
                title = context.getString(R.string.manual);
                icon = r.getDrawable(R.drawable.ic_manual, null);
                // Only option 3 recolors the line2 divider. Because the view type equals the
                // option number, this holder is only reused for option 3, so other rows never
                // inherit the color.
                cast.itemView.findViewById(R.id.line2).setBackgroundColor(context.getResources().getColor(R.color.gray_text3));
                break;
            case 4:
                title = context.getString(R.string.about);
                icon = r.getDrawable(R.drawable.ic_about, null);
                break;
            case 5:
                title = context.getString(R.string.rate_us);
                icon = r.getDrawable(R.drawable.ic_log_list, null);
                break;
            case 6:
                title = context.getString(R.string.about_system_status);
                icon = r.getDrawable(R.drawable.ic_system_status, null);
                break;
        }
        cast.iconView.setImageDrawable(icon);
        cast.titleView.setText(title);
        cast.layoutView.setOnClickListener(new SettingClickListener(cast, position, item));
    }

    @Override
    public int getItemCount() {
        return settings.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the option number as the view type keeps a separate pool of holders for each
        // option, which the line2 recoloring depends on.
        return (int) settings.get(position).object;
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder {
        SettingsAdapter adapter;
        public ImageView iconView;
        public TextView titleView;
        public LinearLayout layoutView;

        public SettingViewHolder(View itemView) {
            super(itemView);
            adapter = SettingsAdapter.this;
            iconView = itemView.findViewById(R.id.icon_image_view);
            titleView = itemView.findViewById(R.id.title_text_view);
            layoutView = itemView.findViewById(R.id.layout);
        }
    }
}
