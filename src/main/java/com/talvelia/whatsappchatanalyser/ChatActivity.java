/*
 * Lists the messages of the last analysed chat under its title, both read from ChatStore, where
 * AnalysisActivity puts them after parsing. It reads nothing from its intent, so those fields must
 * be set before it starts.
 */
package com.talvelia.whatsappchatanalyser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.ChatAdapter;
import app.chat.analysis.model.ChatStore;

/**
 * Read chats: the messages of the analysed chat, under its title.
 */
public final class ChatActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(ChatStore.chatTitle);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ChatAdapter(ChatStore.messages));
    }
}
