package app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.crazy.fruits.R;
import com.game.crazy.fruits.bean.net_answer.WithdrawResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The withdraw amounts of WithdrawActivity: one cell per amount, the selected one highlighted.
 */
public class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.Holder> {

    public final List<WithdrawResponse.Amount> data = new ArrayList<>();
    public int selected = -1;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setData(List<WithdrawResponse.Amount> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (selected >= data.size()) {
            selected = -1;
        }
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public WithdrawResponse.Amount getSelectedAmount() {
        if (selected < 0 || selected >= data.size()) {
            return null;
        }
        return data.get(selected);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        WithdrawResponse.Amount item = data.get(position);
        holder.amountText.setText(item.getAmount());
        holder.amountText.setBackgroundResource(position == selected
                ? R.drawable.bg_amount_selected : R.drawable.bg_amount_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getBindingAdapterPosition();
                if (current != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView amountText;

        public Holder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_amount);
        }
    }
}
