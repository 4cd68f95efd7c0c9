/*
 * Shows the countries from CountryRepository in a list under a title and a search field, with all
 * views built in code. Each keystroke reruns filter, which rebuilds the shown list and the
 * adapter's labels side by side, so a tapped row's position indexes straight into shown. A tap
 * ends the activity through pick, which hands back the chosen country as a JSON string from
 * PickedCountry.
 */
package com.countrypick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.countrypick.data.Country;
import com.countrypick.data.CountryRepository;
import com.pelridor.erban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the countries with their dialling codes, filtered by the search field. A tap finishes with
 * RESULT_OK and the picked country as JSON in the "country" extra ({@link PickedCountry#parse}).
 */
public class PickActivity extends AppCompatActivity {

    /**
     * Countries behind the adapter's rows, in the same order; the adapter holds only label
     * strings, so a click finds its country here.
     */
    private final List<Country> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private List<Country> countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Served from the repository's cache when an earlier call or preload has filled it;
        // otherwise the asset is read here, on the main thread.
        countries = CountryRepository.getCountries(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.sdks_pick_country_title);
        root.addView(title);
        EditText search = new EditText(this);
        search.setHint(R.string.sdks_pick_country_search);
        search.setSingleLine(true);
        root.addView(search);
        ListView listView = new ListView(this);
        // Height 0 with weight 1 lets the list take all the height left below the title and the
        // search field.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(shown.get(position)));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Fills the list with every country before anything is typed, since an empty query keeps
        // all.
        filter("");
    }

    /**
     * Keeps the countries whose name, code or dialling code contains the query.
     */
    private void filter(String query) {
        // Example: " +44 " becomes "44", which keeps the countries whose dialling code starts with
        // 44; "us" keeps names containing "us" plus the country coded exactly US, since the code
        // test is equality, not containment.
        String q = query.trim().replace("+", "").toLowerCase(Locale.ROOT);
        shown.clear();
        List<String> labels = new ArrayList<>();
        for (Country country : countries) {
            if (q.isEmpty() || country.name.toLowerCase(Locale.ROOT).contains(q)
                    || country.code.toLowerCase(Locale.ROOT).equals(q) || country.dialCode.startsWith(q)) {
                shown.add(country);
                labels.add(country.name + "  +" + country.dialCode);
            }
        }
        adapter.clear();
        adapter.addAll(labels);
    }

    private void pick(Country country) {
        Intent data = new Intent();
        data.putExtra("country", PickedCountry.of(country).toJson());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
