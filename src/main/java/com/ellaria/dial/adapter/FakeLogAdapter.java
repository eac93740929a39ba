package com.ellaria.dial.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaria.dial.R;
import com.ellaria.dial.models.SmartSearchModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/*
 * Displays contacts in alpha-numerical order.
 */
public class FakeLogAdapter extends BaseAdapter {
    /**
     * Rows form one flat list: each starting character is a header row followed by its contacts,
     * with characters in ascending order.
     */
    private final Context context;
    private final Map<Character, List<SmartSearchModel>> contactsMap; // Stores contacts based on their starting character
    private List<Character> keys; // Sorted keys (characters) in the map

    private final Map<Character, List<SmartSearchModel>> filteredContactsMap; // Stores filtered contacts

    public FakeLogAdapter(Context context, Map<Character, List<SmartSearchModel>> contactsMap) {
        this.context = context;
        this.contactsMap = contactsMap;
        this.keys = new ArrayList<>(contactsMap.keySet());
        // A separate map lets filter() clear and refill it without touching contactsMap, which
        // keeps the full set for later queries.
        this.filteredContactsMap = new HashMap<>(contactsMap);

        // map keys in increasing order
        Collections.sort(keys);
    }

    // Filters contacts based on a given query
    public void filter(String query) {
        // Query and names are lowercased with the same locale, so matching ignores case. An empty
        // query matches every contact, because contains("") is always true.
        query = query.toLowerCase(Locale.getDefault());
        filteredContactsMap.clear();

        // Filter the contacts based on the query
        for (char key : contactsMap.keySet()) {
            List<SmartSearchModel> contacts = contactsMap.get(key);
            List<SmartSearchModel> filteredList = new ArrayList<>();
            for (SmartSearchModel contact : contacts) {
                if (contact.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                    filteredList.add(contact);
                }
            }
            // Characters with no matching contacts are left out, so no header appears without
            // contacts under it.
            if (!filteredList.isEmpty()) {
                filteredContactsMap.put(key, filteredList);
            }
        }

        // Update the keys and notify the adapter of the changes
        keys = new ArrayList<>(filteredContactsMap.keySet());
        // HashMap key order is unspecified, so keys are sorted again; getItem() walks them in this
        // order.
        Collections.sort(keys);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Calculate total count based on the filtered contacts
        int count = 0;
        for (List<SmartSearchModel> list : filteredContactsMap.values()) {
            // One extra row per character for its header. For example, A with 2 contacts and B
            // with 3 gives 7 rows.
            count += list.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        // Retrieve the item (either a character or a SmartSearchModel)
        int currentIndex = 0;
        // With keys [A, B] and 2 contacts under A: position 0 is 'A', 1 and 2 are A's contacts, 3
        // is 'B', and 4 onward are B's contacts.
        for (char key : keys) {
            if (i == currentIndex) {
                return key; // Return character for its position
            }
            currentIndex++;
            List<SmartSearchModel> contactsList = filteredContactsMap.get(key);
            if (i < currentIndex + contactsList.size()) {
                return contactsList.get(i - currentIndex); // Return SmartSearchModel for position
            }
            currentIndex += contactsList.size();
        }
        // Positions at or past getCount() fall through to null.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change whenever filter() changes the rows.
        return i;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.contacts_text_style, viewGroup, false);
        }

        Object item = getItem(i);

        // Each branch hides the other kind's text view, because a recycled view may last have
        // shown either kind.
        if (item instanceof Character) {
            // Display character headers
            TextView headerTextView = view.findViewById(R.id.label_text_view);
            headerTextView.setText(String.valueOf(item));
            headerTextView.setVisibility(View.VISIBLE);

            // Header rows are disabled so they don't react to touch or focus like contact rows.
            view.setFocusable(false);
            view.setClickable(false);
            view.setEnabled(false);

            view.findViewById(R.id.text_style_con).setVisibility(View.GONE);
        } else if (item instanceof SmartSearchModel) {
            SmartSearchModel model = (SmartSearchModel) item;
            // A header's recycled view comes disabled. Focus and clicks stay off, as in a newly
            // inflated row, so that the list gets the row's clicks.
            view.setEnabled(true);

            TextView contactTextView = view.findViewById(R.id.text_style_con);
            contactTextView.setText(model.getName());
            contactTextView.setVisibility(View.VISIBLE);

            TextView headerTextView = view.findViewById(R.id.label_text_view);
            headerTextView.setText("");
            headerTextView.setVisibility(View.GONE);
        }

        return view;
    }
}
