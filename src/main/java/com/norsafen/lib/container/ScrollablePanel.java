package com.norsafen.lib.container;

import com.norsafen.lib.render.RenderBridge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * A panel that stacks section cards and scrolls them with the mouse wheel when they are taller
 * than the panel. Only what lies inside the panel is drawn. Clicks reach the row widget under the
 * mouse, which becomes the panel's focused widget; drags, releases, typed characters and keys go
 * to the focused widget.
 */
public class ScrollablePanel extends class_339 {

    private static final int PADDING = 4;
    private static final int CARD_GAP = 4;
    private static final int SCROLL_STEP = 20;

    private final List<SectionCard> sections = new ArrayList<>();
    private class_339 focusedChild;
    private int scrollAmount;
    private int contentHeight;

    public ScrollablePanel(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473());
    }

    /** Removes all cards and scrolls back to the top. */
    public void clearSections() {
        sections.clear();
        // The old rows' widgets are gone, so nothing may keep the focus.
        focusedChild = null;
        scrollAmount = 0;
    }

    public void addSection(SectionCard card) {
        sections.add(card);
    }

    /** Places the cards one under another, shifted up by the scroll amount. */
    public void layoutContent() {
        // The first card sits PADDING below the top, moved up by the scroll amount.
        int cardY = method_46427() + PADDING - scrollAmount;
        for (SectionCard card : sections) {
            card.setPosition(method_46426() + PADDING, cardY, method_25368() - 2 * PADDING);
            cardY += card.getHeight() + CARD_GAP;
        }
        // Undoes the scroll and drops the gap after the last card. Cards 50 and 30 high give
        // 4+50+4+30+4 = 92; with no cards the height is 4.
        contentHeight = cardY + scrollAmount - method_46427() + PADDING - CARD_GAP;
    }

    private int maxScroll() {
        // 0 while the content fits.
        return Math.max(0, contentHeight - method_25364());
    }

    /**
     * Rebuilt on each call, because asking a row for its children also updates their active
     * states.
     */
    private List<class_339> children() {
        List<class_339> children = new ArrayList<>();
        for (SectionCard card : sections) {
            children.addAll(card.children());
        }
        return children;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        RenderBridge.enableScissor(context, method_46426(), method_46427(),
                method_46426() + method_25368(), method_46427() + method_25364());
        for (SectionCard card : sections) {
            card.render(context, mouseX, mouseY, delta);
        }
        RenderBridge.disableScissor(context);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets scrolled outside the panel must not take clicks.
        if (!method_25405(mouseX, mouseY)) return false;
        for (class_339 child : children()) {
            // Widgets are tried in row order; the first that takes the click gets the focus.
            if (child.method_25402(mouseX, mouseY, button)) {
                if (focusedChild != null && focusedChild != child) focusedChild.method_25365(false);
                child.method_25365(true);
                focusedChild = child;
                return true;
            }
        }
        // A click that no widget takes leaves the focus as it was.
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags go to the focused widget even after the mouse leaves it.
        return focusedChild != null && focusedChild.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return focusedChild != null && focusedChild.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Needs contentHeight from an earlier layoutContent call. Returning false leaves the wheel
        // to others when nothing can scroll.
        if (maxScroll() == 0) return false;
        // The wheel turning up (positive amount) moves the content down, back towards the top.
        scrollAmount = Math.max(0, Math.min(maxScroll(), scrollAmount - (int) (amount * SCROLL_STEP)));
        // The cards move only when they are placed again.
        layoutContent();
        return true;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return focusedChild != null && focusedChild.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return focusedChild != null && focusedChild.method_25404(keyCode, scanCode, modifiers);
    }
}
