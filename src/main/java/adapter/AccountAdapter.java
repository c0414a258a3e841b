/*
 * Binds each account to an inflated select row showing the account name. A tap looks up special
 * conditions for the main driver id already in the session and the tapped account's id. It stores
 * those conditions and then the account in DriverSessionPrefs, and then starts
 * SelectVehicleActivity.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.eld.ui.ViewInflater;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.SelectVehicleActivity;
import com.pellenex.arc.fleetarceld.model.entity.Account;

import java.util.List;

/**
 * Lists the driver's accounts by name. A tap makes the account the session's, as LoginTask does
 * for a driver with one account, and goes on to the vehicle choice.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    /**
     * Kept as passed in, not copied; the adapter shows changes to it only after it is notified.
     */
    public final List<Account> accounts;

    public AccountAdapter(List<Account> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(ViewInflater.inflate(parent, R.layout.item_select_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // The root of item_select_row is cast to TextView on each bind, so the layout's root must
        // be a TextView.
        final Account account = accounts.get(position);
        ((TextView) holder.itemView).setText(account.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's context is used for the prefs reads and writes and for
                // starting the next activity.
                Context context = v.getContext();
                // Both session writes finish before SelectVehicleActivity is started, so they are
                // in place when it launches.
                DriverSessionPrefs.setSpecialConditions(ServiceRegistry.accountUserService.findSpecialConditions(
                        DriverSessionPrefs.getMainDriverId(context), account.getId()), context);
                DriverSessionPrefs.setAccount(account, context);
                AppUtils.startActivity(context, SelectVehicleActivity.class);
            }
        });
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        public AccountViewHolder(View itemView) {
            super(itemView);
        }
    }
}
