package app.cache.disk.file.setup;

public final class PageConfig {
    public final boolean darkMode;
    public final boolean showMenu;

    public PageConfig(Builder builder) {
        this.darkMode = builder.darkMode;
        this.showMenu = builder.showMenu;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public static final class Builder {
        public boolean darkMode = false;
        public boolean showTitle = true;
        public boolean showProgress = true;
        public boolean showToolbar = true;
        public boolean showStatus = true;
        public boolean showMenu = true;

        public Builder() {
        }

        public Builder setDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder hideTitle() {
            this.showTitle = false;
            return this;
        }

        public Builder hideStatus() {
            this.showStatus = false;
            return this;
        }

        public PageConfig build() {
            return new PageConfig(this);
        }
    }
}
