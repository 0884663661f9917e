package tu.santa.biblia.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.softwap.biblia1960.R;

import java.util.ArrayList;

import tu.santa.biblia.adapters.SearchResultAdapter;
import tu.santa.biblia.repository.BookRepository;

/**
 * The latest query text is kept in a field by onQueryTextChange. onQueryTextSubmit searches with
 * that field, not with its own argument.
 */
public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

	private String query;
	private TextView resultCount;
	private RecyclerView resultsList;
	// referencia al swichcompat
	private SwitchCompat filterSwitch;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The colour comes from the preference file and key that the other screens share.
        sp = getSharedPreferences("int_color", MODE_PRIVATE);
		setContentView(R.layout.activity_search);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//mostrar boton de atras
		//modificar el color de la barra
        int background_act = sp.getInt("colort", 6947415);
        //colorear barra de estado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //8. cargar background_act
            window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(background_act).toUpperCase()));
        }
        // One hex string colours both the toolbar and the filter switch, e.g. 0xFF336699 gives
        // "#FF336699".
        String colorApp = "#" + Integer.toHexString(background_act).toUpperCase();
		toolbar.setBackgroundColor(Color.parseColor(colorApp));
		// inicializar la referencia al SwitchCompat
		filterSwitch = findViewById(R.id.sw_filter);
		filterSwitch.setBackgroundColor(Color.parseColor(colorApp));
		// referencia a textview informativo con la cantidad de resultados de la busqueda
		resultCount = findViewById(R.id.count_result);
		//recycler
		resultsList = findViewById(R.id.listSearch);
		resultsList.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Get the SearchView
		getMenuInflater().inflate(R.menu.menu_search, menu);
		SearchView searchView = (SearchView)MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
		// Keeps the search field expanded rather than collapsed to an icon.
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(false);
		searchView.setQueryHint("Buscar Palabra Especifica");
		searchView.requestFocus();
		// cambiar el color del hint del search view
		EditText searchPlate = searchView.findViewById(R.id.search_src_text);
		searchPlate.setHintTextColor(getResources().getColor(android.R.color.white));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		query = newText;
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Empty text runs no search, and any previous results stay on screen.
		if (!this.query.isEmpty()) {
			Log.e("SearchActivity", "onQueryTextSubmit: ");
			// A repository is opened for each search and closed before the adapter is built.
			BookRepository repository = new BookRepository(this);
			// The switch state is passed as the second argument, so toggling it only takes effect
			// on the next submit.
			ArrayList result = repository.search(
					this.query,
					this.filterSwitch.isChecked()
			);
			// cerrar db.repo
			// actualizar recycler list with result
			repository.close();
			// For example, 12 results show "12 Coincidencias.".
			this.resultCount.setText(result.size() + " Coincidencias.");
			this.resultCount.setVisibility(View.VISIBLE);
			// The adapter gets the query as well as the results.
			SearchResultAdapter adapter = new SearchResultAdapter(this, result, this.query);
			this.resultsList.setAdapter(adapter);
		}
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
