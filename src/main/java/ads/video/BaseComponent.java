package ads.video;

import image.ImageData;

public abstract class BaseComponent extends BaseElement {
  public boolean visible = true;
  public boolean enabled = true;
  public float strokeWidth;
  public ImageData listener;

  public BaseComponent() {
    super();
    mode = Defaults.DEFAULT_MODE;
  }
}
