package graphics;

public class BackgroundRenderer {
}
