/*
 * Checks two widgets on their own, recording each value they report in told.
 */
package com.norsafen.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norsafen.lib.widget.IntStepperWidget;
import com.norsafen.lib.widget.SliderWidget;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WidgetRulesTest {

    private final List<Integer> told = new ArrayList<>();

    @Test
    void sliderMapsTheTrackOntoItsRangeAndHoldsDragsBeyondItsEnds() {
        // 150 wide with a 30 px value area: the track spans x 0 to 119.
        SliderWidget slider = new SliderWidget(0, 0, 150, 16, 10, 20, 15, 15, 30, told::add);
        // A press at x 0 reports 10, the minimum; a drag to 59.5, the middle of 0 to 119, reports
        // 15, and drags far past either end report 20 and 10.
        slider.method_25402(0, 5, 0);
        slider.method_25403(59.5, 5, 0, 59.5, 0);
        slider.method_25403(500, 5, 0, 440, 0);
        slider.method_25403(-500, 5, 0, -1000, 0);
        assertEquals(List.of(10, 15, 20, 10), told);
    }

    @Test
    void stepperStopsAtEitherBoundAndIgnoresClicksBetweenItsButtons() {
        // 80 wide and 16 high: "-" spans x 0 to 15, "+" spans x 64 to 79.
        IntStepperWidget stepper = new IntStepperWidget(0, 0, 80, 16, 0, 10, 8, 3, told::add);
        // Both presses on + report 10, held at the bound, and the press at x 40 falls between the
        // buttons. setValue(2) reports nothing, and - from 2 stops at 0.
        stepper.method_25402(70, 5, 0);
        stepper.method_25402(70, 5, 0);
        stepper.method_25402(40, 5, 0);
        stepper.setValue(2);
        stepper.method_25402(5, 5, 0);
        assertEquals(List.of(10, 10, 0), told);
    }
}
