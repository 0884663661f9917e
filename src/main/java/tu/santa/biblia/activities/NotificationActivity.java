/*
 * Shows the stored notifications in a list and opens one in NotificationDetailsActivity when it is
 * tapped. onCreate colours the status bar from the "colort" preference, then calls initList,
 * setupViews, loadNotifications and setupItemClick in that order. The order matters: the adapter
 * is built from the notifications field, so that field must exist first. loadNotifications uses
 * the adapter and emptyView that setupViews finds. The click handler uses the store that
 * loadNotifications creates. Tapping an item marks it read through the store and passes its title,
 * message and url on as intent extras.
 */
package tu.santa.biblia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.softwap.biblia1960.R;

import java.util.ArrayList;
import java.util.List;

import tu.santa.biblia.database.NotificationHistory;
import tu.santa.biblia.adapters.NotificationAdapter;
import tu.santa.biblia.listeners.ItemClickListener;
import tu.santa.biblia.model.NotificationItem;

public class NotificationActivity extends AppCompatActivity {

    private Activity activity;
    private Context appContext;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    /**
     * The list is passed to the adapter in setupViews and filled later by loadNotifications, so
     * initList must create it before setupViews runs.
     */
    private ArrayList<NotificationItem> notifications;
    private TextView emptyView;
    private NotificationHistory store;
    private SharedPreferences sp;

    /**
     * Appends the items returned by a new NotificationHistory. When there are none, the list stays
     * empty and emptyView is made visible instead of the adapter being refreshed.
     */
    private void loadNotifications() {
        store = new NotificationHistory(appContext);
        List<NotificationItem> items = store.getNotifications();
        notifications.addAll(items);
        if (notifications != null && !notifications.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            // cargar vista vacio
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initList() {
        notifications = new ArrayList<>();
    }

    private void setupItemClick() {
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes notifications directly, so the list must keep the same order as
                // the adapter rows.
                store.setRead(notifications.get(position).getId(), true);
                Intent intent = new Intent(appContext, NotificationDetailsActivity.class);
                intent.putExtra("title", notifications.get(position).getTitle());
                intent.putExtra("message", notifications.get(position).getMessage());
                intent.putExtra("url", notifications.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    private void setupViews() {
        setContentView(R.layout.activity_notification);
        //1. cargar color de preferencia por usuario
        int background_act = sp.getInt("colort", 6947415);
        //2 . cargar toolbars y color de fondo
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        //colorear barra superior
        String colorApp = "#" + Integer.toHexString(background_act).toUpperCase();
        toolbar.setBackgroundColor(Color.parseColor(colorApp));
        // 3. add icon back close/exit
        getSupportActionBar().setTitle(getString(R.string.notifications));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // 4. Cargar recycler view
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.emptyView);
        adapter = new NotificationAdapter(activity, notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate reads the same preference file and key as setupViews, so the status bar and the
        // toolbar get the same colour.
        sp = getSharedPreferences("int_color", MODE_PRIVATE);
        int background_act = sp.getInt("colort", 6947415);
        // 4. color barra de estado si la versión de android lo permite
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(background_act).toUpperCase()));
        }
        activity = NotificationActivity.this;
        appContext = this.getApplicationContext();
        initList();
        setupViews();
        loadNotifications();
        setupItemClick();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up/Home arrow enabled in setupViews closes this screen. Any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
