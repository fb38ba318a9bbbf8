package com.app.jagles.sdk.pojo;

/** Panorama defaults of a device per install mode (wall or ceiling): default display mode and patrol (cruise). */
public class DevicePanoramaInfo {
    private InstallModeBean installMode;

    public InstallModeBean getInstallMode() {
        return installMode;
    }

    public void setInstallMode(InstallModeBean installMode) {
        this.installMode = installMode;
    }

    public static class InstallModeBean {
        private WallBean wall;
        private CeilBean ceil;

        public WallBean getWall() {
            return wall;
        }

        public void setWall(WallBean wall) {
            this.wall = wall;
        }

        public CeilBean getCeil() {
            return ceil;
        }

        public void setCeil(CeilBean ceil) {
            this.ceil = ceil;
        }

        public static class WallBean {
            private int defaultDisplayMode;
            private PatrolBeanX patrol;

            public void setDefaultDisplayMode(int defaultDisplayMode) {
                this.defaultDisplayMode = defaultDisplayMode;
            }

            public PatrolBeanX getPatrol() {
                return patrol;
            }

            public void setPatrol(PatrolBeanX patrol) {
                this.patrol = patrol;
            }

            public static class PatrolBeanX {
                private boolean defaultStart;
                private boolean enable;

                public void setDefaultStart(boolean defaultStart) {
                    this.defaultStart = defaultStart;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }
            }
        }

        public static class CeilBean {
            private int defaultDisplayMode;
            private PatrolBean patrol;

            public void setDefaultDisplayMode(int defaultDisplayMode) {
                this.defaultDisplayMode = defaultDisplayMode;
            }

            public PatrolBean getPatrol() {
                return patrol;
            }

            public void setPatrol(PatrolBean patrol) {
                this.patrol = patrol;
            }

            public static class PatrolBean {
                private boolean defaultStart;
                private boolean enable;

                public void setDefaultStart(boolean defaultStart) {
                    this.defaultStart = defaultStart;
                }

                public void setEnable(boolean enable) {
                    this.enable = enable;
                }
            }
        }
    }
}
