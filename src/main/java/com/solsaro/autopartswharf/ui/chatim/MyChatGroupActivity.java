/*
 * Opens a group chat screen for one group id and shows that id in the form title.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.tenlanes.autopartswharf.R;

/**
 * A group chat, opened on its group id.
 */
public class MyChatGroupActivity extends BaseActivity {

    /**
     * Static entry point that packs the id as the "id" extra, which onCreate reads back into the
     * title.
     */
    public static void navToChatGroup(Context context, String id) {
        Intent intent = new Intent(context, MyChatGroupActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the generic simple form layout, and fills only its title view.
        setContentView(R.layout.activity_simple_form);
        ((TextView) findViewById(R.id.tv_form_title)).setText("群聊 " + getIntent().getStringExtra("id"));
    }
}
