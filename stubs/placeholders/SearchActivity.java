// Placeholder (helper "tabs", kept outside the package folder so that the exclude line of the real file does not drop it) for the not yet joined src/main/java/com/dalnevia/ui/activities/SearchActivity.java, so that the screens opening it compile; delete this file when issue 9 joins the real one.
package com.dalnevia.ui.activities;

public class SearchActivity extends android.support.v7.app.AppCompatActivity {
}
