/*
 * Stores the list it is given without copying, so getSlots returns that same list and any change
 * to it is shared.
 */
package unnamed;

import java.util.List;

/** A collage template: its photo slots. */
public class TemplateLayout {
    private final List<TemplateImageSlot> slots;

    public TemplateLayout(List<TemplateImageSlot> slots) {
        this.slots = slots;
    }

    public List<TemplateImageSlot> getSlots() {
        return slots;
    }
}
