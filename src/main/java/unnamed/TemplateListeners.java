/*
 * Declares the callback that the template grid invokes with the tapped template.
 */
package unnamed;

/** Listeners of the template grid. */
public interface TemplateListeners {
    interface TemplateClickListener {
        void onTemplateClick(TemplateLayout template);
    }
}
