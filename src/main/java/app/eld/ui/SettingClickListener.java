/*
 * Forwards a tap on a settings row to the SettingsAdapter's EventCallback, with the row position
 * and the option number captured at bind time.
 */
package app.eld.ui;

import android.view.View;

import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingsAdapter.SettingViewHolder holder;
    public final int position;
    public final LineItemVO item;

    public SettingClickListener(SettingsAdapter.SettingViewHolder holder, int position, LineItemVO item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v){
        SettingsAdapter.SettingViewHolder holder = this.holder;
        int position = this.position;
        LineItemVO item = this.item;
        // Unlike the device listener, there is no null check here, so the adapter must be built
        // with a non-null listener.
        holder.adapter.listener.onEvent(position, item.object);
    }
}
