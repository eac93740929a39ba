package com.ellaria.dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaria.dial.R;
import com.ellaria.dial.models.ContactModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Flattens the grouped map into one list. Each sorted key becomes a header row followed by that
 * key's contacts.
 */
public class ContactAdapter extends BaseAdapter
{
    private final Map<Character, List<ContactModel>> contactsMap;
    /**
     * This starts as a shallow copy, and filter() rebuilds it from contactsMap on every call, so
     * the source map is never changed.
     */
    private final Map<Character, List<ContactModel>> filteredContactsMap;
    private final Context context;
    private List<Character> keys; // Sorted keys of filteredContactsMap

    public ContactAdapter(Context context, Map<Character, List<ContactModel>> contactsMap)
    {
        this.context = context;
        this.contactsMap = contactsMap;
        this.keys = new ArrayList<>(contactsMap.keySet());
        this.filteredContactsMap = new HashMap<>(contactsMap);
        Collections.sort(keys); // Sort keys initially for display
    }

    public void filter(String searchTerm)
    {
        // The match is a case-insensitive substring test in the default locale. An empty term
        // matches every contact, which restores all groups.
        searchTerm = searchTerm.toLowerCase(Locale.getDefault());
        filteredContactsMap.clear();

        // Iterate through each group in the contacts map to apply the filter
        for (Character key : contactsMap.keySet())
        {
            List<ContactModel> groupList = contactsMap.get(key);
            List<ContactModel> filteredGroupList = new ArrayList<>();

            for (ContactModel contact : groupList)
            {
                // Check if contact's name contains the search term
                String contactName = contact.getName() != null ? contact.getName() : "";
                if (contactName.toLowerCase(Locale.getDefault()).contains(searchTerm))
                {
                    filteredGroupList.add(contact);
                }
            }

            // Only add non-empty groups to the filtered map to maintain original sections
            if (!filteredGroupList.isEmpty())
            {
                filteredContactsMap.put(key, filteredGroupList);
            }
        }

        // Re-sort keys based on the filtered map for consistent display order
        keys = new ArrayList<>(filteredContactsMap.keySet());
        Collections.sort(keys);

        // Ensure the UI knows to update with the new filtered list
        notifyDataSetChanged();
    }

    // Number of items is the count of contacts plus the count of letters (section headers)
    @Override
    public int getCount()
    {
        int count = 0;
        for (List<ContactModel> contacts : filteredContactsMap.values())
        {
            // Example: group A with 2 contacts and group B with 3 gives (2+1)+(3+1) = 7 rows.
            count += contacts.size() + 1; // +1 for the section header
        }
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        // Walks the sorted keys. With A(2) and B(3): position 0 is header A, 1–2 are A's contacts,
        // 3 is header B, and 4–6 are B's contacts. A position past the end returns null.
        int currentPosition = 0;
        for (Character key : keys)
        {
            if (position == currentPosition)
            {
                return key; // Return the section header (Character)
            }
            currentPosition++;

            List<ContactModel> contacts = filteredContactsMap.get(key);
            if (position < currentPosition + contacts.size())
            {
                return contacts.get(position - currentPosition); // Return the contact
            }
            currentPosition += contacts.size();
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // For simplicity, use position as ID
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.contacts_text_style, parent, false);
        }

        Object item = getItem(position);
        if (item instanceof Character)
        {
            // Handle section header display
            TextView labelTextView = view.findViewById(R.id.label_text_view);
            labelTextView.setText(String.valueOf((Character) item));
            labelTextView.setVisibility(View.VISIBLE);
            view.setFocusable(false);
            view.setClickable(false);
            view.setEnabled(false);

            TextView contactTextView = view.findViewById(R.id.text_style_con);
            contactTextView.setVisibility(View.GONE); // Hide contact text
        }
        else if (item instanceof ContactModel)
        {
            // Handle contact display. A view last used as a header was disabled there.
            ContactModel contact = (ContactModel) item;
            view.setEnabled(true);
            TextView contactTextView = view.findViewById(R.id.text_style_con);
            contactTextView.setText(contact.getName());
            contactTextView.setVisibility(View.VISIBLE);

            TextView labelTextView = view.findViewById(R.id.label_text_view);
            // The label must be "" for contact rows, because the click handler in the activity
            // tells contacts from headers by an empty label.
            labelTextView.setText(""); // Clear label text
            labelTextView.setVisibility(View.GONE); // Hide label
        }

        return view;
    }
}
