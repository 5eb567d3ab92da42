/*
 * Draws a month calendar for the client's current level each frame. It reads the year, month, day,
 * day count and starting weekday from DateManager, sizes a grid of 24-pixel cells, and centres
 * that grid on screen. It then draws the title and weekday headers, numbers the cells that hold
 * days and outlines today's cell.
 */
package fr.brilatix.sstimemanagement.client.gui;

import fr.brilatix.sstimemanagement.util.DateManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CalendarScreen extends Screen {
    
    public CalendarScreen() {
        super(Component.literal("Calendar"));
    }
    
    @Override
    protected void init() {
        super.init();
        // No buttons, purely display.
    }
    
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        
        // A render can happen with no world loaded, and every DateManager call below needs a
        // level.
        if (this.minecraft == null || this.minecraft.level == null) return;
        
        int year = DateManager.getYear(this.minecraft.level);
        int month = DateManager.getMonth(this.minecraft.level);
        int currentDayOfMonth = DateManager.getDayOfMonth(this.minecraft.level);
        int daysInMonth = DateManager.getDaysInMonth(month);
        
        // Column index of the month's first day (0 = first weekday)
        int firstDayWeekday = DateManager.getFirstDayOfMonthWeekday(this.minecraft.level); 
        int daysInWeek = DateManager.getDaysInWeekCount();
        
        String monthName = DateManager.getMonthName(month);
        String title = monthName + " - Année " + year;
        
        int cellSize = 24;
        int totalWidth = daysInWeek * cellSize;
        // Blank leading cells plus the month's days give the grid's size. For example, a start
        // column of 3 with 31 days and 7 weekdays gives 34 cells, and ceil(34 / 7) is 5 rows.
        int totalCells = firstDayWeekday + daysInMonth;
        int numRows = (int) Math.ceil((double) totalCells / daysInWeek);
        // Keeping at least five rows holds the frame height steady. Without it, a 28-day month
        // starting in column 0 would fill only 4 rows.
        if (numRows < 5) numRows = 5;
        // The extra 30 pixels leave room above the cells for the title and weekday header lines.
        int totalHeight = (numRows * cellSize) + 30;
        
        // Centring subtracts half the grid size from the screen's midpoint.
        int startX = (this.width / 2) - (totalWidth / 2);
        int startY = (this.height / 2) - (totalHeight / 2);
        
        // Parchment background & border
        guiGraphics.fill(startX - 15, startY - 15, startX + totalWidth + 15, startY + totalHeight + 10, 0xFFFDF5E6);
        // The outline starts one pixel outside the filled background, so it frames the fill.
        guiGraphics.renderOutline(startX - 16, startY - 16, totalWidth + 32, totalHeight + 27, 0xFFD2B48C);
        
        // Title
        int titleWidth = this.font.width(title);
        guiGraphics.drawString(this.font, title, (this.width / 2) - (titleWidth / 2), startY, 0xFF221100, false);

        // Moves the drawing origin below the title for the header row.
        startY += 20;
        
        // Weekday headers
        for (int i = 0; i < daysInWeek; i++) {
            String dayName = DateManager.getDayOfWeekName(i);
            // Only the final column header is drawn red, whatever weekday names the config
            // supplies.
            int color = (i == daysInWeek - 1) ? 0xFFAA2222 : 0xFF553311; // Red for the last day of the week
            int nameWidth = this.font.width(dayName);
            guiGraphics.drawString(this.font, dayName, startX + (i * cellSize) + (cellSize / 2) - (nameWidth / 2), startY, color, false);
        }
        
        // The day grid begins 15 pixels below the headers.
        startY += 15;
        
        // Render days
        for (int i = 0; i < numRows * daysInWeek; i++) {
            int col = i % daysInWeek;
            int row = i / daysInWeek;
            
            int x = startX + (col * cellSize);
            int y = startY + (row * cellSize);
            
            // Day Box
            int dayNumber = i - firstDayWeekday + 1;
            
            guiGraphics.renderOutline(x, y, cellSize, cellSize, 0xFFD2B48C);
            
            // Cells outside 1..daysInMonth keep only their border.
            if (dayNumber > 0 && dayNumber <= daysInMonth) {
                int color = 0xFF221100;
                
                // Two nested inner outlines in different reds mark the current day.
                if (dayNumber == currentDayOfMonth) {
                    // Highlight by drawing an inner highlighted border
                    guiGraphics.renderOutline(x + 2, y + 2, cellSize - 4, cellSize - 4, 0xFFDD0000);
                    guiGraphics.renderOutline(x + 3, y + 3, cellSize - 6, cellSize - 6, 0xFF990000);
                }
                
                String text = String.valueOf(dayNumber);
                int textWidth = this.font.width(text);
                // Centring the text uses half the leftover width and height. With a 24-pixel cell
                // and a 9-pixel line height, the text sits 7 pixels down.
                guiGraphics.drawString(this.font, text, x + (cellSize / 2) - (textWidth / 2), y + (cellSize - this.font.lineHeight) / 2, color, false);
            }
        }
    }
    
    @Override
    public boolean isPauseScreen() {
        return false; // Doesn't pause the game if opened during gameplay
    }
}
