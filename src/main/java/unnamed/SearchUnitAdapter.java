/*
 * Shows a list of UnitBean as plain TextView rows and reports taps to an OnUnitSelectListener.
 * onBindViewHolder writes each row's text and stores its unit as the view tag. onClick, shared by
 * every row, reads that tag back, so the reported unit follows whichever item a recycled row
 * currently shows.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.calculator.convert.bean.UnitBean;

import java.util.ArrayList;
import java.util.List;

import math.calculator.all.in.one.R;

/** Rows of units ("Acre  ac"); a tapped row reports its unit. */
public class SearchUnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public interface OnUnitSelectListener {
        void onUnitSelect(UnitBean unitBean);
    }

    private final LayoutInflater inflater;
    private final List<UnitBean> units;
    private OnUnitSelectListener listener;

    public SearchUnitAdapter(Context context, List<UnitBean> units) {
        inflater = LayoutInflater.from(context);
        // Copied, so setData and clear change only this adapter's list, never the caller's.
        this.units = new ArrayList<>(units);
    }

    public void setOnUnitSelectListener(OnUnitSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<UnitBean> data) {
        units.clear();
        units.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        units.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row's root must be a TextView, since onBindViewHolder casts itemView to one.
        View row = inflater.inflate(R.layout.conv_item_unit, parent, false);
        row.setOnClickListener(this);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitBean unit = units.get(position);
        ((TextView) holder.itemView).setText(unit.getLanStr() + "  " + unit.getSplStr());
        holder.itemView.setTag(unit);
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before rows can be tapped; the unit comes from the tag set when
        // the row was last bound.
        listener.onUnitSelect((UnitBean) v.getTag());
    }
}
