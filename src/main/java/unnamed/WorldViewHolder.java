package unnamed;

public interface WorldViewHolder {
}
