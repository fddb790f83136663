// Small replacement for the SimpleSideDrawer library (no registry serves it): the left panel is
// inflated over the activity's content, so that the activity finds its views, and is shown or
// hidden by toggleLeftDrawer().
package com.navdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SimpleSideDrawer {

    private final Activity activity;
    private View left;

    public SimpleSideDrawer(Activity activity) {
        this.activity = activity;
    }

    public View setLeftBehindContentView(int layout) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        left = activity.getLayoutInflater().inflate(layout, content, false);
        left.setVisibility(View.GONE);
        content.addView(left);
        return left;
    }

    public void toggleLeftDrawer() {
        left.setVisibility(left.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
