package app.vision.detector;

import app.colorpicker.view.ColorPickerView;

/**
 * The ways a colour picker lays out its colours: 1 a flower of dots (the more, the further from
 * the centre), 2 a plain disc of equal dots.
 */
public final class RendererFactory {

    private RendererFactory() {
    }

    public static ColorPickerView.Renderer getRenderer(int type) {
        return new ColorPickerView.Renderer(type == 1);
    }
}
