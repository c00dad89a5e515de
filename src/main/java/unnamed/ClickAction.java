/*
 * Dialog button listener whose action depends on kind. Kind 0 comes from the Intent constructor
 * and starts that intent from the stored context. Kind 1 comes from the RatingPrompt constructor.
 * It logs a rating event, opens the store page for the prompt's package, saves RATING_OPT_OUT as
 * true, and then calls the prompt's listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Context context;

    public ClickAction(Context context, Intent intent) {
        this.kind = 0;
        this.context = context;
        this.payload = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.kind) {
            case 0:
                this.context.startActivity((Intent)this.payload);
                break;
            default:
                Analytics.instance.logEvent("rating", "rate");
                RatingPrompt prompt = (RatingPrompt)this.payload;
                String packageName = prompt.context.getPackageName();

                // The activity given to the constructor builds the store URI, while the prompt's
                // own context launches it.
                Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, StoreLinks.getAppUri((Activity)this.context, packageName));
                // A new task, because the launch may come from a non-Activity context.
                appStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Context ctx = prompt.context;
                ctx.startActivity(appStoreIntent);
                // apply() writes the preference asynchronously, so onRated runs without waiting
                // for the write to reach disk.
                SharedPreferences.Editor editor = ctx.getSharedPreferences("RatingService", Context.MODE_PRIVATE).edit();
                editor.putBoolean("RATING_OPT_OUT", true);
                editor.apply();
                prompt.listener.onRated();
        }

    }

    public ClickAction(RatingPrompt prompt, Activity activity) {
        this.kind = 1;
        this.payload = prompt;
        this.context = activity;
    }
}
