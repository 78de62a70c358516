/*
 * Produces the Java source of a request-scoped, lazily created Spring component that serves
 * monitoring data to a JSF page, with the caller's application name placed in its package. The
 * constructor builds the fixed class body once. generate then emits TEXT_1, the name, TEXT_2 and
 * TEXT_3 in that order. Every line break in the output is NL, which is fixed per instance: create
 * passes a chosen separator through the static nl field, while a direct constructor call uses the
 * system line.separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.operation;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

public class MonitoringBeanTextGenerator implements GeneratorInterface
{
  /**
   * Handoff slot read only while a new instance initializes its fields; create sets it just before
   * construction and clears it just after.
   */
  protected static String nl;
  /**
   * Initialized before the constructor body runs, so every piece of text built there uses this
   * value. For example, create given a lone line feed produces line-feed breaks even on a platform
   * whose line.separator is carriage return plus line feed.
   */
  public final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl;
  /**
   * The application name is appended right after this prefix, and TEXT_2 opens with .bean;, so the
   * name demo ends up in a package declaration ending in demo.bean.
   */
  protected final String TEXT_1 = "package cat.gencat.";
  /**
   * Left unassigned here because its text depends on NL; the constructor assigns it exactly once.
   */
  protected final String TEXT_2;
  protected final String TEXT_3;
  
  /**
   * The emitted class receives MonitoringService and the message source by setter injection and
   * passes most reads to the service. Its getMessage falls back to the key itself when the source
   * returns null, so a missing chart title shows the key rather than null.
   */
  public MonitoringBeanTextGenerator()
  {
    // The three literals are joined with nothing between them, so this one must end inside
    // getClusterAverageTimeURL and the next must begin with NL to finish that line.
    String beanStart = ".bean;"+NL+NL+
    "import java.util.ArrayList;"+NL+
    "import java.util.List;"+NL+
    "import java.util.Map;"+NL+NL+
    "import javax.faces.model.DataModel;"+NL+
    "import javax.faces.model.ListDataModel;"+NL+NL+
    "import org.springframework.beans.factory.annotation.Autowired;"+NL+
    "import org.springframework.context.annotation.Lazy;"+NL+
    "import org.springframework.context.annotation.Scope;"+NL+
    "import org.springframework.stereotype.Component;"+NL+NL+
    "import cat.gencat.ctti.canigo.arch.core.i18n.I18nResourceBundleMessageSource;"+NL+
    "import cat.gencat.ctti.canigo.arch.operation.monitoring.MonitoringService;"+NL+NL+
    "@Component(\"monitoringBean\")"+NL+
    "@Scope(\"request\")"+NL+
    "@Lazy"+NL+
    "public class MonitoringBean {"+NL+
    "	"+NL+
    "	/** Monitoring service */"+NL+
    "	private MonitoringService service = null;"+NL+
    "	/** Message resource */"+NL+
    "	private I18nResourceBundleMessageSource messageResource = null;"+NL+
    "	/** Internal refresh */"+NL+
    "	private long refreshInterval;"+NL+
    "	/** queue size */"+NL+
    "	private int queueSize;"+NL+
    "	/** Saving process */"+NL+
    "	private int errorCode = -1;"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Set monitoring service"+NL+
    "	 * @param service"+NL+
    "	 */"+NL+
    "	@Autowired"+NL+
    "	public void setMonitoringService(MonitoringService service){"+NL+
    "		this.service = service;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Set message resource"+NL+
    "	 * @param messageResource"+NL+
    "	 */"+NL+
    "	@Autowired"+NL+
    "	public void setMessageResource(I18nResourceBundleMessageSource messageResource){"+NL+
    "		this.messageResource = messageResource;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return message "+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	private String getMessage(String code){"+NL+
    "		String message = messageResource.getMessage(code);"+NL+
    "		if(message == null){"+NL+
    "			message = code;"+NL+
    "		}"+NL+
    "		return message;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return error google chart url"+NL+
    "	 * @return url "+NL+
    "	 */"+NL+
    "	public String getCurrentInstanceErrorURL(){"+NL+
    "		return this.service.getErrorsURL("+NL+
    "				getMessage(\"instrumentation.chart.error.title\"));"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return number of request google chart url for"+NL+
    "	 * the current instance"+NL+
    "	 * "+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public String getCurrentInstanceRequestURL(){"+NL+
    "		return this.service.getRequestURL("+NL+
    "				getMessage(\"instrumentation.chart.request.title\"));"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return average time google chart url for the"+NL+
    "	 * current instance"+NL+
    "	 * "+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public String getCurrentInstanceAverageTimeURL(){"+NL+
    "		return this.service.getAverageTimeURL("+NL+
    "				getMessage(\"instrumentation.chart.time.title\"));"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return url for average time of all the instances of the cluster"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public String getClusterAverageTimeURL(){"+NL+
    "		return null;";
    // Ends on an NL after the Javadoc of getInstanceNameKeys, which lets beanEnd start directly
    // with that method's tab-indented signature.
    String beanMiddle = NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return url for number of request inside the cluster"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public String getClusterRequestURL(){"+NL+
    "		return null;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return url for number of errors inside the cluster"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public String getClusterErrorsURL(){"+NL+
    "		return null;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return status "+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public DataModel getStatus(){"+NL+
    "		return new ListDataModel(this.service.getStatus());"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return true if it is a server cluster"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public boolean isCluster(){"+NL+
    "		return false;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Get queue size"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public int getQueueSize(){"+NL+
    "		return this.service.getQueueSize();"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Set queue size"+NL+
    "	 * @param queue"+NL+
    "	 */"+NL+
    "	public void setQueueSize(int queue){"+NL+
    "		this.queueSize = queue;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Get interval refresh"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public long getIntervalRefresh(){"+NL+
    "		return this.service.getInterval();"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Set new interval refresh"+NL+
    "	 * @param refresh"+NL+
    "	 */"+NL+
    "	public void setIntervalRefresh(long refresh){"+NL+
    "		this.refreshInterval = refresh;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Save interval admin form"+NL+
    "	 */"+NL+
    "	public void save(){"+NL+
    "		try{"+NL+
    "			this.service.resizeQueue(this.queueSize);"+NL+
    "			this.service.resizeInterval(this.refreshInterval);"+NL+
    "			this.errorCode = 0;"+NL+
    "		}catch(Exception e){"+NL+
    "			this.errorCode = 1;"+NL+
    "		}"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return error code"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public int getErrorCode(){"+NL+
    "		return this.errorCode;"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Return instance status"+NL+
    "	 * @return"+NL+
    "	 */"+NL+
    "	public Map<String,Boolean> getItems() {"+NL+
    "		   return this.service.getInstancesName();"+NL+
    "	}"+NL+
    "	"+NL+
    "	/**"+NL+
    "	 * Get instance name"+NL+
    "	 * @return"+NL+
    "	 */"+NL;
    // The emitted getInstanceNameKeys copies the key set of getItems into a new list, giving the
    // page a list to iterate for the cluster instance rows.
    String beanEnd =
    "	public List<String> getInstanceNameKeys() {"+NL+
    "	   List<String> keys = new ArrayList<String>();"+NL+
    "	   keys.addAll(getItems().keySet());"+NL+
    "	   return keys;"+NL+
    "	}"+NL+
    "}"+NL;
    
    // The order is fixed: swapping the pieces would split methods in the emitted source and leave
    // it uncompilable.
    TEXT_2 = beanStart+beanMiddle+beanEnd;
    // The class text already ends with a closing brace and NL, so the output ends with two line
    // breaks.
    TEXT_3 = NL;
  }
  
  
  /**
   * Synchronized because nl is shared by every call: without the lock, two threads could build
   * instances with each other's separator, or one could clear nl before the other's fields are
   * initialized.
   */
  public static synchronized MonitoringBeanTextGenerator create(String lineSeparator)
  {
    nl = lineSeparator;
    MonitoringBeanTextGenerator result = new MonitoringBeanTextGenerator();
    // Cleared so that later direct constructor calls fall back to the system separator.
    nl = null;
    return result;
  }

  /**
   * Generate text
   * @param args args[0] is the application name
   */
  @Override
  public String generate(Object... args)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // args[0] must be a String: calling with no arguments throws ArrayIndexOutOfBoundsException,
    // another type throws ClassCastException, and a null is appended as the text null.
    String app = (String)args[0];
    stringBuffer.append(TEXT_1);
    stringBuffer.append(app);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
