// Stand-in for the HTTP-DNS SDK's record: one host, its IPs and how long they hold (seconds).
package com.didiglobal.lolly.data;

import java.util.List;

public class DnsRecord {
    public String host = "";
    public long ttl;
    public List<String> ipRecords;
}
