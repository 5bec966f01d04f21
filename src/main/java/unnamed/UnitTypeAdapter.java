/*
 * Shows the unit types from BaseUnitNames as TextView cells, each with the type's icon above its
 * name, and reports taps to an OnItemClickListener. The list is read once, when the adapter is
 * built. Binding stores the type as the cell's tag, and the single shared onClick reads it back,
 * so a recycled cell reports the type it shows now.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.List;

import math.calculator.all.in.one.R;

/** The converter grid: one cell (icon and name) per unit type the app holds. */
public class UnitTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(UnitTypeBean unitType);
    }

    private final LayoutInflater inflater;
    private final List<UnitTypeBean> types = BaseUnitNames.getUnitTypes();
    private OnItemClickListener listener;

    public UnitTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = inflater.inflate(R.layout.conv_item_type, parent, false);
        cell.setOnClickListener(this);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitTypeBean type = types.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(type.getTypeName());
        // The arguments are left, top, right and bottom, so the icon is drawn above the text.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, type.getTypeIcon(), 0, 0);
        cell.setTag(type);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onClick(View v) {
        // Needs setOnItemClickListener to have been called before cells are tapped.
        listener.onItemClick((UnitTypeBean) v.getTag());
    }
}
