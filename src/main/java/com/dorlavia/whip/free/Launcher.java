/*
 * Entry activity that takes all of its behaviour from PLoadingActivity.
 */
package com.dorlavia.whip.free;

import com.dorlavia.android.util.loading.PLoadingActivity;

public class Launcher extends PLoadingActivity {
}
