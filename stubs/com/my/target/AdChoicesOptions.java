// Stand-in for an internal class of the myTarget SDK, which no registry serves: called members only, for
// the app's copy of its AdChoices menu controller (com.my.target.AdChoicesOptionsController).
package com.my.target;

import java.util.List;

import image.ImageData;

/** A banner's AdChoices: its icon, its slot and the options of its menu. */
public class AdChoicesOptions {
    public List<AdChoicesOption> options;
    public String slotId;
    public ImageData icon;

    public static class AdChoicesOption {
        public String name;
        public String title;
        public String statUrl;
        public String copyValue;
        public String deepLink;
        public boolean triggersAction;
    }
}
