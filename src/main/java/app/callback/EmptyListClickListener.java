package app.callback;

import android.view.View;

import java.util.List;

/**
 * Logs the current role out only if the list is empty at click time; otherwise the click does nothing.
 */
public class EmptyListClickListener implements View.OnClickListener {
    public final NavigationHandler owner;
    public final List items;

    public EmptyListClickListener(NavigationHandler owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        if (items.isEmpty()) {
            owner.activity.logout(null);
        }
    }
}
