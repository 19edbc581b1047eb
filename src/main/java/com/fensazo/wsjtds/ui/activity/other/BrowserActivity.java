package com.fensazo.wsjtds.ui.activity.other;

import com.fensazo.wsjtds.zt.ExplainActivity;

/**
 * The web page screen under the name its callers start: ExplainActivity shows "url" with "title".
 */
public class BrowserActivity extends ExplainActivity {
}
