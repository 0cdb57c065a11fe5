/* Stand-in of Immersive Petroleum's derrick screen, of which only the status console is used. */
package flaxbeard.immersivepetroleum.client.gui.machines;

import net.minecraft.client.gui.GuiGraphics;

public class IPContainerScreen_Derrick {
    /** Lays out the derrick's status lines from its height and the water table level, 62. */
    public static class StatusConsole {
        private final int derrickY;

        public StatusConsole(int derrickY) {
            this.derrickY = derrickY;
        }

        public void draw(GuiGraphics graphics, int x, int y) {
            int pipeToWaterTable = derrickY - 62;
            graphics.drawString("Derrick at Y " + derrickY, x, y, 0xFFFFFF);
            graphics.drawString(pipeToWaterTable > 0 ? "Pipe to water table: " + pipeToWaterTable : "Below the water table", x, y + 10, 0xFFFFFF);
        }
    }
}
