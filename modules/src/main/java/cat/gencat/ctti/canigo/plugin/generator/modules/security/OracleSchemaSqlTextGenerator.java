/*
 * Produces an Oracle DDL script for five security tables: users, authorities, groups,
 * group_authorities and group_members. The script uses Oracle types (varchar2, number) and
 * declares no sequences, so group and member ids must be given by the inserts. generate ignores
 * its arguments, and create fixes the separator.
 */
package cat.gencat.ctti.canigo.plugin.generator.modules.security;

import cat.gencat.ctti.canigo.plugin.generator.interfaces.GeneratorInterface;

/**
 * Oracle version of the security tables of the hsql schema; the ids come from the Oracle data
 * script.
 */
public class OracleSchemaSqlTextGenerator implements GeneratorInterface{
  

protected static String nl;
public static synchronized OracleSchemaSqlTextGenerator create(String lineSeparator)
{
  nl = lineSeparator;
  OracleSchemaSqlTextGenerator result = new OracleSchemaSqlTextGenerator();
  nl = null;
  return result;
}

/**
 * Resolved first because TEXT_1 reads it; a null nl falls back to line.separator.
 */
public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
/**
 * Foreign keys tie authorities to users by username, and group_authorities and group_members to
 * groups by id. The tables must therefore be created in this order and dropped in reverse. The
 * unique index on authorities (username, authority) rejects the same role twice for one user.
 */
protected final String TEXT_1 = "-------------------------------------------------------------------------------------------------------------" + NL + "--" + NL + "-- Arxiu de creació de les taules de seguretat a la bbdd d'oracle" + NL + "-- ---------------------------------------------------------------" + NL + "--" + NL + "--\tTaules: USERS, AUTHORITIES, GROUPS, GROUP_AUTHORITIES i GROUP_MEMBERS." + NL + "--" + NL + "-------------------------------------------------------------------------------------------------------------" + NL + "create table users(" + NL + "  username varchar2(50) not null primary key," + NL + "  password varchar2(50) not null," + NL + "  enabled number(1) not null);" + NL + NL + "create table authorities (" + NL + "  username varchar2(50) not null," + NL + "  authority varchar2(50) not null," + NL + "  constraint fk_authorities_users foreign key(username) references users(username));" + NL + "  create unique index ix_auth_username on authorities (username,authority);" + NL + NL + "create table groups (" + NL + "  id number(19) not null primary key, " + NL + "  group_name varchar2(50) not null);" + NL + NL + "create table group_authorities (" + NL + "  group_id number(19) not null, " + NL + "  authority varchar2(50) not null, " + NL + "  constraint fk_group_authorities_group foreign key(group_id) references groups(id));" + NL + NL + "create table group_members (" + NL + "  id number(19) not null primary key, " + NL + "  username varchar2(50) not null, " + NL + "  group_id number(19) not null, " + NL + "  constraint fk_group_members_group foreign key(group_id) references groups(id));" + NL;

  @Override
  public String generate(Object... arg)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
