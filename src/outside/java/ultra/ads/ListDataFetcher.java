/*
 * Builds an ItemSequence over the inherited items list on each create call.
 */
package ultra.ads;

import java.util.List;

public class ListDataFetcher extends BaseListSource< ItemValue ,  ItemValue> {
    public ListDataFetcher(List<ListItem<ItemValue>> dataList) {
        super(dataList);
    }

    @Override
    public ItemSequence create() {
        return new ItemSequence(items);
    }
}
