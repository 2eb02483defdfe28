package app.cache;

import ads.request.StringDecoder;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public final class MultiTypeItem implements Serializable, MultiItemEntity {
  public ConfigKeys data;
  public int index;
  public int itemType;

  public MultiTypeItem(ConfigKeys containerNode) {
    this.itemType = 2;
    this.data = containerNode;
  }

  @Override
  public final int getItemType() {
    return this.itemType;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder
      .append(StringDecoder.decodeString("", ""))
      .append(this.itemType)
      .append(StringDecoder.decodeString("", ""))
      .append(this.data)
      .append(StringDecoder.decodeString("", ""))
      .append(false)
      .append(StringDecoder.decodeString("", ""));
    builder.append(this.index);
    builder.append('}');
    return builder.toString();
  }

  public MultiTypeItem(int index) {
    this.index = index;
    this.itemType = 1;
  }

  public MultiTypeItem() {}
}
