/*
 * Shows saved preference entries in RecyclerView rows with a label, a detail text and an initial,
 * and reports taps on each row's delete icon. The label falls back to the key when the name is
 * empty. The delete listener receives the entry's key and the adapter position, which is read at
 * click time rather than at bind time.
 */
package com.ellaria.dial.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.dial.R;
import com.ellaria.dial.models.PreferenceModel;

import java.util.List;
import java.util.Objects;

public class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.ViewHolder> {

    /**
     * Each adapter keeps its own list and listener, which its ViewHolders reach as inner classes.
     */
    private final OnDeleteClickListener deleteClickListener;
    private final List<PreferenceModel> prefsList;

    public interface OnDeleteClickListener {
        void onDeleteClick(String key, int position);
    }

    /**
     * The list is kept by reference. A caller that removes an entry after a delete tap must also
     * notify the adapter, or the positions used by later clicks drift from the list.
     */
    public PreferenceAdapter(List<PreferenceModel> prefsList, OnDeleteClickListener deleteClickListener) {
        this.prefsList = prefsList;
        this.deleteClickListener = deleteClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_prefs, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PreferenceAdapter.ViewHolder holder, int position) {
        PreferenceModel model = prefsList.get(position);
        // Only a name equal to the empty string is replaced by the key. A name made of spaces is
        // shown as it is.
        if (model.getName().equals("")) {
            holder.name.setText(model.getKey());
        } else {
            holder.name.setText(model.getName());
        }
        holder.detail.setText(model.getDetail());

        // An empty name has no first character, so the initial is only set when the name is
        // non-empty, and cleared otherwise.
        if (!Objects.equals(model.getName(), "")) {
            // Upper-cases only the first character; for example, the name "bob" gives the initial
            // "B".
            char firstChar = Character.toUpperCase(model.getName().charAt(0));
            holder.initial.setText(String.valueOf(firstChar));
        } else {
            holder.initial.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return prefsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView initial;
        TextView detail;
        ImageView delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.pref_name);
            initial = itemView.findViewById(R.id.pref_initial);
            detail = itemView.findViewById(R.id.preference);
            delete = itemView.findViewById(R.id.pref_delete);

            // delete icon click event
            delete.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A row being removed has no position; a second tap on it is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                PreferenceModel model = prefsList.get(position);
                // The key goes through String.valueOf, so a null key reaches the listener as the
                // text "null".
                deleteClickListener.onDeleteClick(String.valueOf(model.getKey()), position);
            });
        }
    }
}
