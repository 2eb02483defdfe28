package items;

public class ItemRenderer {
}
