/* Stand-in for SimpleTabItemSelectedListener of the PagerBottomTabStrip library (not served). */
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    /** a tab other than the selected one was chosen: its index and the index selected before */
    void onSelected(int index, int old);
}
