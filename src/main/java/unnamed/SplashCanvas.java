package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable {
	
	
	/** تاخير در نشان دادن اسپلش بر حسب هزارم ثانيه */
	private int splashDelay = 2000;
	
	private Image splashImage;
	
	private Displayable nextScreen;
	
	/**
	 * ايجاد کاواس اسپلش
	 * @param splashImage تصوير اسپلش
	 * @param splashDelay استفاده نمي شود
	 * @param nextScreen صحنه اصلي
	 */
	public SplashCanvas(Image splashImage, int splashDelay, Displayable nextScreen) {
		this.splashImage = splashImage;
		this.nextScreen = nextScreen;
	}
	
	public final void showNotify() {
		// شروع اجراي ترد تاخير در نشانده اسپلش
		new Thread(this).start();
	}
	
	protected final void paint(Graphics g) {
		// قرار دادن صحنه در حالت تمام صحنه
		setFullScreenMode(true);
		
		// رسم پس زمينه سفيد
		g.setColor(Colors.white);
		int width = getWidth();
		int height = getHeight();
		g.fillRect(0, 0, width, height);
		
		// کشيدن تصوير اسپلش در وسط صحنه
		g.drawImage(splashImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
	}
	
	public final void run() {
		System.out.println("splash timer started");
		
		// تاخير در نشانده اسپلش
		synchronized (this) {
			try {
				wait(splashDelay);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		System.out.println(splashDelay + " ثانيه گذشت");
		
		// اسپلش پنهان شده است؛ ترد نمايش بعدي، صحنه اصلي را نشان مي دهد
		if (!isShown()) {
			return;
		}
		
		if (nextScreen == null) {
			// this is test code
			System.out.println("قراره كه فرم اصلي  نشون داده بشه");
			ScrollableItemForm myForm = new ScrollableItemForm("تستي", null);
			ScreenNavigator.getCanvas().setCurrentScreen(myForm);
			return;
		}
		// وارد کردن صحنه اصلي به توالي صحنه ها
		ScreenNavigator2.pushScreen(nextScreen);
	}
}
