/*
 * Checks that the image URL builder joins the parameters it is given onto the root in call order,
 * and returns a root with none unchanged.
 */
package com.weldero.imigxor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImgixorTest {

    @Test
    public void appendsParamsInOrderAddedFirstWithQuestionMark() {
        String url = new Imgixor.Builder("http://img.test/getimage/a%2Fb.jpg")
                .width(120).height(80).fit(Params.Fit.CROP).crop(Params.Crop.TOP)
                .format(Params.Format.PNG).blur(5).ellipseMask().buildUrl();

        // The first pair follows '?' and each later one '&'; the root's %2F stays as given.
        assertEquals("http://img.test/getimage/a%2Fb.jpg?w=120&h=80&fit=crop&crop=top&fm=png&blur=5&mask=ellipse", url);
    }

    @Test
    public void noParamsGivesTheRootUrl() {
        assertEquals("http://img.test/x", new Imgixor.Builder("http://img.test/x").buildUrl());
    }
}
