package db.entity;

import ads.request.StringDecoder.AdHelpers;
import ads.request.StringDecoder.LogBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public final class SignPath implements Serializable, Cloneable {
    public long id;
    public String name;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public ArrayList points;
    public String imagePath;
    public String thumbnailPath;
    public String documentPath;
    public String sourceUri;
    public boolean locked = false;
    public boolean deleted = false;
    public boolean favorite = false;
    public boolean synced = false;
    public int sortOrder = 0;
    public int revision = 0;
    public int version = 0;
    public int status = 0;

    @Override
    public final SignPath clone() {
        try {
            SignPath copy = (SignPath) super.clone();
            ArrayList pointsCopy = new ArrayList();
            for (SignPathPoint point : (ArrayList<SignPathPoint>) points) {
                pointsCopy.add(point.clone());
            }
            copy.points = pointsCopy;
            return copy;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    public SignPath() {
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final int getRight() {
        return this.right;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(this.id);
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(this.name);
        sb.append('\'');
        sb.append(AdHelpers.decodeString("", ""));
        LogBuilder.appendDecodedInt("VSAbaRNlPQ==", "Gyzledik", sb, this.left);
        LogBuilder.appendDecodedInt("GiATaUNoPQ==", "Zl6d7swv", sb, this.top);
        LogBuilder.appendDecodedInt("VSAAZQBnBXQ9", "eV2cJlCL", sb, this.right);
        LogBuilder.appendDecodedInt("HSBDaSVuGmEzaCFuKW8oaTl0PQ==", "mBg5e1Mv", sb, this.bottom);
        sb.append(this.points);
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(this.imagePath);
        sb.append('\'');
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(this.thumbnailPath);
        sb.append('\'');
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(this.documentPath);
        sb.append('\'');
        sb.append(AdHelpers.decodeString("", ""));
        sb.append(this.sourceUri);
        sb.append('\'');
        sb.append(AdHelpers.decodeString("", ""));
        LogBuilder.appendBoolean("HSBfdCplOEIobwRUOG89", "6o0MgYLH", sb, this.locked);
        LogBuilder.appendBoolean("VSAHdAFlH0IWbwBUI3IgZT0=", "XoQUdBFi", sb, this.deleted);
        LogBuilder.appendBoolean("TyABdCxlNkI3bz5GLHURPQ==", "9KcnDDDW", sb, this.favorite);
        LogBuilder.appendBoolean("VSAHdAFlH0kXdCNuLj0=", "KR2Ufjen", sb, this.synced);
        LogBuilder.appendDecodedInt("HSBfdCplOEkpdDx3ID0=", "83QaXLeu", sb, this.sortOrder);
        LogBuilder.appendDecodedInt("HSBfdCplOEkpdDxoPWUBPQ==", "jwdLcQ40", sb, this.revision);
        LogBuilder.appendDecodedInt("VSAHdAFlH0kXdCpvPnI9", "hYCnvv2p", sb, this.version);
        return sb.append(this.status).append('}').toString();
    }

    public final static class SignPathPoint implements Cloneable {
        public int color;
        public float offsetX;
        public float offsetY;
        public float scaleX;
        public float scaleY;

        @Override
        public final SignPathPoint clone() {
            try {
                return (SignPathPoint) super.clone();
            } catch (CloneNotSupportedException e) {
                return this;
            }
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(AdHelpers.decodeString("", ""));
            LogBuilder.appendDecodedInt("HSBIPQ==", "iOCpQBa8", sb, this.color);
            sb.append(this.offsetX);
            sb.append(AdHelpers.decodeString("", ""));
            sb.append(this.offsetY);
            sb.append(AdHelpers.decodeString("", ""));
            sb.append(this.scaleX);
            sb.append(AdHelpers.decodeString("", ""));
            sb.append(this.scaleY);
            sb.append('}');
            return sb.toString();
        }
    }
}
